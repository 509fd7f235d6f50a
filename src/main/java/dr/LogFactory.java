/*
 * Each getLogger call makes a new Logger bound to its tag, and info writes one info-level line to
 * the Android log under that tag.
 */
package dr;

import android.util.Log;

/** Tagged loggers of the map module. */
public final class LogFactory {
    private LogFactory() {
    }

    public static Logger getLogger(String tag) {
        return new Logger(tag);
    }

    public static final class Logger {
        private final String tag;

        Logger(String tag) {
            this.tag = tag;
        }

        public void info(String msg) {
            Log.i(tag, msg);
        }
    }
}
