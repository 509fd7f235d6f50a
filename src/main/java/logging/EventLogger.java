package logging;

import com.didi.sdk.foundation.logger.LoggerFacade;

/** Business event lines (store and page decisions), written at info level by the app logger. */
public final class EventLogger {
    private EventLogger() {
    }

    public static void log(String tag, String msg) {
        LoggerFacade.getInstance().i(tag, msg);
    }
}
