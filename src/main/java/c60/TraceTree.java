package c60;

import java.util.ArrayDeque;
import java.util.Deque;

import android.os.SystemClock;

import okhttp3.Interceptor;

/** The interceptors a request went through, nested as they ran, each with the millis it took. */
public class TraceTree {
    private final Deque<Long> starts = new ArrayDeque<>();
    private final StringBuilder nodes = new StringBuilder();

    public synchronized void enter() {
        starts.push(SystemClock.uptimeMillis());
    }

    /** Closes the interceptor entered last; inner interceptors leave first, so they come first, indented deeper. */
    public synchronized void leave(Interceptor interceptor) {
        if (starts.isEmpty()) {
            return;
        }
        long took = SystemClock.uptimeMillis() - starts.pop();
        for (int i = 0; i < starts.size(); i++) {
            nodes.append("  ");
        }
        nodes.append(interceptor.getClass().getName()).append(' ').append(took).append("ms\n");
    }

    @Override
    public synchronized String toString() {
        return nodes.toString();
    }
}
