/*
 * Tests for the logger's file output. Lines sent through LoggerFacade land in the files under
 * filesDir/logs as "LEVEL/tag: message", and a release configuration drops debug lines while
 * keeping warnings. A configuration built without a context is refused with a
 * NullPointerException. RollingLogFile names its files by type, prefix, day stamp and chunk
 * number, resuming today's chunk and starting at chunk 0 on a new day.
 */
package com.didi.sdk.foundation.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.api.LogConfig;
import com.didi.sdk.logging.Type;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;

import gr.LogStorage;
import gr.RollingLogFile;

@RunWith(RobolectricTestRunner.class)
public class AppLogFileTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Joins the contents of every file in the directory. listFiles gives no set order, so callers
     * only check with contains, and a null listing gives an empty string.
     */
    private static String readLogs(File dir) throws Exception {
        StringBuilder all = new StringBuilder();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                all.append(new String(Files.readAllBytes(f.toPath()), "UTF-8"));
            }
        }
        return all.toString();
    }

    @Test
    public void linesFromTheAppLoggerLandInTheRollingFileWithTagAndLevel() throws Exception {
        LoggerFacade logger = LoggerFacade.getInstance();
        // With no arguments, "%d" stays literal in the file.
        logger.i("Order", "accepted %d");
        // The one-argument form is written with the tag "default".
        logger.e("no tag here");

        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "logs");
        assertEquals(dir, LogStorage.getInstance().getLogDir());
        String logs = readLogs(dir);
        assertTrue(logs, logs.contains("INFO/Order: accepted %d"));
        assertTrue(logs, logs.contains("ERROR/default: no tag here"));
    }

    @Test
    public void releaseBuildDropsLinesBelowInfo() throws Exception {
        LoggerFacade logger = LoggerFacade.getInstance();
        // debug(false) drops lines below INFO: the debug line is left out and the warn line is
        // kept.
        logger.initialize(new LogConfig.Builder().context(RuntimeEnvironment.getApplication()).debug(false).build());
        logger.d("T", "debug line");
        logger.w("T", "warn line");

        String logs = readLogs(LogStorage.getInstance().getLogDir());
        assertFalse(logs.contains("debug line"));
        assertTrue(logs.contains("WARN/T: warn line"));
    }

    @Test(expected = NullPointerException.class)
    public void configWithoutContextIsRefused() {
        LoggerFacade.getInstance().initialize(new LogConfig.Builder().build());
    }

    @Test
    public void rollingResumesTheLastChunkAndStartsANewDayAtChunkZero() throws Exception {
        File dir = tmp.getRoot();
        // Points the storage at a temp folder, so the file names checked below exist only in this
        // test.
        LogStorage.getInstance().setLogDir(dir);
        String today = or.LogUtils.formatStamp(new Date());
        // Creates today's chunk 3 in advance.
        assertTrue(new File(dir, "t-p-" + today + "-3.log").createNewFile());

        RollingLogFile rolling = new RollingLogFile(new Type("t"), "p");
        // With no open file, shouldRoll(null) is true, and the chosen path resumes the existing
        // chunk 3 instead of starting at 0.
        assertTrue(rolling.shouldRoll(null));
        assertEquals(new File(dir, "t-p-" + today + "-3.log").getAbsolutePath(), rolling.getFilePath());

        // overrideTimeMillis sets the file's clock one second past the roll time. The next path
        // uses that day's stamp with chunk 0.
        long nextDay = rolling.nextRollTime + 1000;
        rolling.overrideTimeMillis = nextDay;
        assertTrue(rolling.shouldRoll(new File(rolling.getFilePath())));
        assertEquals(new File(dir, "t-p-" + or.LogUtils.formatStamp(new Date(nextDay)) + "-0.log").getAbsolutePath(),
                rolling.getFilePath());
    }
}
