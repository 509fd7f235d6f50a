/*
 * Null-safe wrappers that open and close a level of a trace's tree; only leave passes the
 * interceptor through.
 */
package c60;

import okhttp3.Interceptor;

public class TraceTreeUtil {

    public static void enter(Interceptor interceptor, RequestTrace requestTrace) {
        if (requestTrace != null) {
            requestTrace.tree.enter();
        }
    }

    public static void leave(Interceptor interceptor, RequestTrace requestTrace) {
        if (requestTrace != null) {
            requestTrace.tree.leave(interceptor);
        }
    }
}
