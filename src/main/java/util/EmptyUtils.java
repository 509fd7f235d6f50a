package util;

/** The same checks as CollectionUtils, under the name the home widgets use. */
public final class EmptyUtils extends CollectionUtils {
}
