/*
 * Passes navigation debug and error lines unchanged to Android's Log under the caller's tag.
 */
package navutils;

import android.util.Log;

/** The navigation views' log. */
final class NavLog {
    private NavLog() {
    }

    static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
