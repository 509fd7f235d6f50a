package util;

import tu.CollectionUtils;

/** The same checks as tu.CollectionUtils, under the name the hot-map tracking uses. */
public final class ObjectUtils extends CollectionUtils {
}
