package gr;

import java.io.File;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/** Deletes log files in a directory that are older than the kept days. */
public class LogCleaner {
    public static final long KEEP_MILLIS = TimeUnit.DAYS.toMillis(7);

    private final File dir;

    public LogCleaner(File dir) {
        this.dir = dir;
    }

    public void cleanup(Date now) {
        File[] files = dir == null ? null : dir.listFiles((d, name) -> name.endsWith(".log"));
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (now.getTime() - f.lastModified() > KEEP_MILLIS) {
                f.delete();
            }
        }
    }
}
