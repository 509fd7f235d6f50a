package util;

import tu.CollectionUtils;

/** The same checks as tu.CollectionUtils, under the name the home widgets use. */
public final class EmptyUtils extends CollectionUtils {
}
