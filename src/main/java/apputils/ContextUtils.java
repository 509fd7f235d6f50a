package apputils;

/** The same context helpers as utils.ContextUtils, under the name that the POI helpers use. */
public class ContextUtils extends utils.ContextUtils {
}
