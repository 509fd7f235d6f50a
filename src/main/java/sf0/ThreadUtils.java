/*
 * Static helpers that post work either to the main thread, through a Handler bound to the main
 * Looper, or to a single-thread executor created on first use, so background tasks run one at a
 * time in submission order.
 */
package sf0;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ThreadUtils {

    /**
     * Created when the class loads, bound to the main Looper, whatever thread touches the class
     * first.
     */
    public static Handler handler = new Handler(Looper.getMainLooper());
    public static Executor executor = null;

    public static void runOnUiThread(Runnable runnable) {
        handler.post(runnable);
    }

    public static void runOnNonUiThread(Runnable runnable) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        // Submission errors are caught here, so callers of runOnNonUiThread never see them.
        try {
            executor.execute(runnable);
        } catch (Throwable th) {
            StringBuilder sb = new StringBuilder();
            sb.append("ThreadUtils->runOnNonUIThread error ");
            sb.append(th);
        }
    }

    public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        // The delay counts from the moment of posting; the runnable then runs on the main thread.
        handler.postDelayed(runnable, delayMillis);
    }
}
