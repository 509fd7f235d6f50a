/*
 * Declares an empty final class with no members.
 */
package com.peltelin.driver.util;

public final class MiscUtils {
}
