/*
 * Chooses the file a log type writes to, named type-process-dateStamp-chunk.log in the getDir
 * directory. A new date stamp starts at each calendar roll time, and the chunk index rises when a
 * file exceeds the configured size. shouldRoll updates chunkIndex, date and dateStamp as well as
 * answering, so getFilePath reflects it only after that call.
 */
package gr;

import android.text.TextUtils;

import androidx.annotation.RestrictTo;

import com.didi.sdk.logging.LogFileConfig;
import com.didi.sdk.logging.Type;
import com.didi.sdk.logging.util.RollingCalendar;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class RollingLogFile extends LogFile {

    public Throttle throttle;

    public String processName;

    /**
     * A value of 0 or more freezes the clock at that time; -1 uses the system clock.
     */
    public long overrideTimeMillis = -1;

    public long nextRollTime = 0;

    public int chunkIndex;

    public String typeName;

    public final RollingCalendar calendar;

    public LogCleaner writer;

    /**
     * Holds the directory returned by getDir, not a log file; shouldRoll compares its path to
     * detect a directory change.
     */
    public File currentFile;

    public String dateStamp;

    public RollingLogFile(Type type, String processName) {
        throttle = new DefaultThrottle();
        typeName = type.name;
        this.processName = processName;
        // openNewFile and the stamp read typeName, processName and date, so these are set first.
        date.setTime(getTimeMillis());
        dateStamp = or.LogUtils.formatStamp(date);
        calendar = new RollingCalendar();
        openNewFile();
    }

    public final void openNewFile() {
        currentFile = getDir();
        // Resumes at the highest chunk already on disk for this stamp, so a restart continues that
        // chunk rather than chunk 0.
        chunkIndex = findMaxChunkIndex(currentFile, typeName, processName, dateStamp);
        writer = new LogCleaner(currentFile);
    }

    public final void updateNextRollTime() {
        nextRollTime = calendar.getNextRollTime(date);
    }

    @Override
    public boolean shouldRoll(File file) {
        long now = getTimeMillis();
        boolean result = false;

        // First call: sets the roll time and reports a roll without changing chunkIndex.
        if (nextRollTime == 0) { // first write
            updateNextRollTime();
            result = true;
        } else if (now > nextRollTime) { // roll time passed
            chunkIndex = 0;
            setTimeMillis(now);
            dateStamp = or.LogUtils.formatStamp(date);
            updateNextRollTime();
            result = true;
        } else if (!throttle.allow(now)) {
            File currentDir = getDir();

            if (currentDir == null || currentFile == null || file == null) {
                result = false;
            } else if (!TextUtils.equals(currentDir.getPath(), currentFile.getPath())) {
                // log directory changed
                openNewFile();
                result = true;
            } else if (file.length() > LogFileConfig.getInstance().getMaxFileSize()) {
                // Chunk was full, so roll
                chunkIndex++;
                result = true;
            }
        }
        return result;
    }

    public long getTimeMillis() {
        return overrideTimeMillis < 0 ? System.currentTimeMillis() : overrideTimeMillis;
    }

    @Override
    public String getFilePath() {
        String prefix = typeName + "-" + processName + "-" + dateStamp;
        String name = prefix + "-" + chunkIndex + ".log";
        File file = new File(getDir(), name);
        return file.getAbsolutePath();
    }

    @Override
    public void cleanUp() {
        if (writer != null) {
            writer.cleanup(date);
        }
    }

    public static int findMaxChunkIndex(
            final File dir, final String typeName, final String processName, final String dateStamp) {

        File[] files = or.LogUtils.listLogFiles(dir, typeName, processName, dateStamp);

        if (files.length == 0) {
            return 0;
        }

        int maxIndex = 0;
        Pattern pattern = or.LogUtils.logPattern(typeName);
        Matcher m;
        for (File f : files) {
            m = pattern.matcher(f.getName());
            if (m.matches()) {
                // Group 4 holds the chunk number; names that don't match are skipped, and no files
                // gives 0.
                int index = Integer.valueOf(m.group(4));
                if (maxIndex < index) {
                    maxIndex = index;
                }
            }
        }
        return maxIndex;
    }

    @Override
    public File getDir() {
        return LogStorage.getInstance().getLogDir();
    }
}
