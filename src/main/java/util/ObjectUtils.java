package util;

/** The same checks as CollectionUtils, under the name the hot-map tracking uses. */
public final class ObjectUtils extends CollectionUtils {
}
