/*
 * Treats two doubles as equal when they differ by less than 1e-7.
 */
package navutils;

final class MathUtils {
    private static final double EPSILON = 1e-7;

    private MathUtils() {
    }

    static boolean isEqualDouble(double a, double b) {
        return Math.abs(a - b) < EPSILON;
    }
}
