/*
 * Base for log file targets. date is one shared, mutable Date that setTimeMillis moves in place;
 * subclasses supply the path, roll test, cleanup and directory.
 */
package gr;

import java.io.File;
import java.util.Date;

public abstract class LogFile {

    public Date date = new Date();

    public void setTimeMillis(long timeMillis) {
        date.setTime(timeMillis);
    }

    public abstract String getFilePath();

    public abstract boolean shouldRoll(File logFile);

    public abstract void cleanUp();

    public abstract File getDir();
}
