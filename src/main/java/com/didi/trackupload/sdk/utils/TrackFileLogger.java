/*
 * Writes tracking log lines to a text file for each user and day under a directory given to the
 * constructor, doing the file work on a background thread. Each writing log call checks that the
 * shared handler and directory exist, builds the text with formatLine, and hands it to appendLine,
 * which posts a task that opens the current file in append mode, writes the line and a newline,
 * then closes it. logDir and handler are static, so all instances share one writer thread and the
 * directory passed to the most recent constructor. Only the info, warn and error entry points
 * write anything; the other Logger methods are empty.
 */
package com.didi.trackupload.sdk.utils;

import android.os.Handler;
import android.os.HandlerThread;

import com.didi.sdk.logging.HeaderType;
import com.didi.sdk.logging.Level;

import logging.Logger;

import userinfo.UserInfo;
import userinfo.UserInfoManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class TrackFileLogger implements Logger {

    /**
     * Static, so each constructor call replaces it for every instance; log calls write nothing
     * while it is null.
     */
    public static File logDir;
    /**
     * Handler on the single writer thread; stays null until the first constructor call, and log
     * calls skip writing while it is null.
     */
    public static Handler handler;
    /**
     * SimpleDateFormat is not thread-safe, so formatLine locks on this instance while formatting;
     * output looks like "14:03:07.250".
     */
    public static final SimpleDateFormat timeFormat =
            new SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault());
    /**
     * Eight-digit year, month and day in the file name, so a new file starts each calendar day.
     */
    public static final SimpleDateFormat dateFormat =
            new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

    public TrackFileLogger(File logDir) {
        TrackFileLogger.logDir = logDir;
        initHandler();
    }

    private static void initHandler() {
        // Creating the thread only when none exists keeps one writer thread however many loggers
        // are constructed.
        if (handler == null) {
            HandlerThread trackRecordThread = new HandlerThread("TrackSDKFileLoggerThread");
            trackRecordThread.start();
            // Tasks posted to this handler run one at a time in posting order, so lines reach the
            // file in the order they were logged.
            handler = new Handler(trackRecordThread.getLooper());
        }
    }

    /**
     * Returns the time, a space, the first letter of the level name, a slash and the formatted
     * message; for INFO, "sent %d" and 3 at 09:15:02.004 it gives "09:15:02.004 I/sent 3". Returns
     * null if level or message is null or if String.format throws, such as for a pattern that
     * needs more arguments than were passed.
     */
    private static String formatLine(Level level, String message, Object... args) {
        if (level != null && message != null) {
            try {
                String time;
                synchronized (timeFormat) {
                    time = timeFormat.format(new Date());
                }
                return time
                        + " "
                        + level.name().charAt(0)
                        + "/"
                        + String.format(Locale.getDefault(), message, args);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Drops queued writes, stops the looper so the thread ends, and clears the field; log calls
     * then write nothing until a constructor creates a new handler.
     */
    private static void releaseHandler() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler.getLooper().quit();
            handler = null;
        }
    }

    /**
     * Requires a non-null handler, which every caller checks first; the write itself runs later on
     * the writer thread.
     */
    private static void appendLine(String line) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                FileOutputStream fileOutputStream = null;
                try {
                    // The file is chosen when the task runs, not when it is posted, so the day and
                    // uid are those at write time; true opens in append mode.
                    fileOutputStream = new FileOutputStream(getLogFile(), true);
                    OutputStreamWriter writer = new OutputStreamWriter(fileOutputStream, "utf-8");
                    writer.write(line);
                    writer.write("\n");
                    writer.flush();
                    // Closing the writer also closes the stream; the finally block closes the
                    // stream again for the case where the writer was never built or a write threw.
                    writer.close();
                } catch (Exception e) {
                    // swallow
                } finally {
                    try {
                        if (fileOutputStream != null) {
                            fileOutputStream.close();
                        }
                    } catch (Exception e) {
                        // swallow
                    }
                }
            }
        });
    }

    public static File getLogFile() {
        return buildLogFile();
    }

    private static File buildLogFile() {
        // Name is uid + "_tracksdk_" + yyyyMMdd + ".txt", giving each user one file per day.
        String logFileName = getUid() + "_tracksdk_" + dateFormat.format(new Date()) + ".txt";
        return new File(logDir, logFileName);
    }

    /**
     * 获取 UID，无用户信息时返回空串
     */
    public static String getUid() {
        String uid = "";
        UserInfo info = UserInfoManager.getInstance().getStore().getUserInfo();
        if (info != null) {
            uid = info.getUid();
        }
        return uid;
    }

    @Override
    public String getName() {
        return "TrackFileLogger";
    }


    @Override
    public void infoFormatted(String str, Object... objArr) {
        if (handler != null && logDir != null) {
            // The format arguments are passed on to formatLine.
            appendLine(formatLine(Level.INFO, str, objArr));
        }
    }

    @Override
    public void dumpFormatted(String str, Object... objArr) {

    }

    @Override
    public void errorWithThrowable(String str, Throwable th) {
        if (handler != null && logDir != null) {
            // Only the message is written; the throwable is ignored and no format arguments are
            // passed.
            appendLine(formatLine(Level.ERROR, str));
        }
    }

    @Override
    public boolean isDebugEnabled() {
        return false;
    }

    @Override
    public boolean isTraceEnabled() {
        return true;
    }

    @Override
    public void write(byte[] bArr) {

    }

    @Override
    public void warnWithThrowable(String str, Throwable th) {
        if (handler != null && logDir != null) {
            appendLine(formatLine(Level.WARN, str));
        }
    }

    @Override
    public boolean isErrorEnabled() {
        return true;
    }

    @Override
    public void traceWithThrowable(String str, Throwable th) {

    }

    @Override
    public void warnFormatted(String str, Object... objArr) {
        if (handler != null && logDir != null) {
            appendLine(formatLine(Level.WARN, str, objArr));
        }
    }

    @Override
    public void infoWithMap(String s, Map<?, ?> map) {

    }

    @Override
    public boolean isInfoEnabled() {
        return true;
    }

    @Override
    public void debugFormatted(String str, Object... objArr) {

    }

    @Override
    public void logLine(String str) {

    }

    @Override
    public void verboseWithMap(String s, Map<?, ?> map) {

    }

    @Override
    public void printFormatted(String s, Object... objArr) {

    }

    @Override
    public void traceFormatted(String str, Object... objArr) {

    }

    @Override
    public void verboseFormatted(String s, Object... objArr) {

    }

    @Override
    public HeaderType getHeaderType() {
        return null;
    }

    @Override
    public void traceWithMap(String s, Map<?, ?> map) {

    }

    @Override
    public void debugWithThrowable(String str, Throwable th) {

    }

    @Override
    public void logFormatted(String s, Object... objArr) {

    }

    @Override
    public boolean isWarnEnabled() {
        return true;
    }

    @Override
    public void debugWithMap(String s, Map<?, ?> map) {

    }

    @Override
    public void warnWithMap(String s, Map<?, ?> map) {

    }

    @Override
    public void setHeaderType(HeaderType headerType) {

    }

    @Override
    public void errorFormatted(String str, Object... objArr) {
        if (handler != null && logDir != null) {
            appendLine(formatLine(Level.ERROR, str, objArr));
        }
    }

    @Override
    public void fatalFormatted(String s, Object... objArr) {

    }

    @Override
    public void println(String s) {

    }

    @Override
    public void fatalWithThrowable(String str, Throwable th) {

    }

}
