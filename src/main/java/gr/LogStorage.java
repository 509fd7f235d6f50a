package gr;

import java.io.File;

/** Where the log files go; null until the logger is configured with a context. */
public final class LogStorage {
    private static final LogStorage INSTANCE = new LogStorage();

    private volatile File logDir;

    public static LogStorage getInstance() {
        return INSTANCE;
    }

    public File getLogDir() {
        return logDir;
    }

    public void setLogDir(File logDir) {
        logDir.mkdirs();
        this.logDir = logDir;
    }
}
