/*
 * Formats dates for log file names and log lines, and finds one day's log chunks on disk. Each
 * format call makes its own SimpleDateFormat, so no formatter instance is shared between callers
 * or threads.
 */
package or;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/** Names of the rolling log files: type-process-yyyyMMdd-chunk.log. */
public final class LogUtils {
    private LogUtils() {
    }

    public static String formatStamp(Date date) {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(date);
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(date);
    }

    /** Group 4 is the chunk number. */
    public static Pattern logPattern(String typeName) {
        // The type name is quoted, so regex characters in it match literally. Group 2 is greedy
        // and backtracks, so app-main-x-12345678-3.log gives the process main-x and chunk 3.
        return Pattern.compile("(" + Pattern.quote(typeName) + ")-(.+)-(\\d{8})-(\\d+)\\.log");
    }

    public static File[] listLogFiles(File dir, String typeName, String processName, String dateStamp) {
        // The trailing dash ends the stamp, so only chunks of exactly this type, process and day
        // match.
        String prefix = typeName + "-" + processName + "-" + dateStamp + "-";
        File[] files = dir == null ? null : dir.listFiles((d, name) -> name.startsWith(prefix) && name.endsWith(".log"));
        // A null dir, or listFiles returning null for a path that is not a readable directory,
        // gives an empty array, so callers never get null.
        return files == null ? new File[0] : files;
    }
}
