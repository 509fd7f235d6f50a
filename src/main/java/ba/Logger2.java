/*
 * Log callback taking one of three priority constants, 1 to 3, and a string.
 */
package ba;

public interface Logger2 {
    int DEBUG_PRIORITY = 2;
    int KEY_PRIORITY = 1;
    int TEST_PRIORITY = 3;

    void onLog(int priority, String tag);
}
