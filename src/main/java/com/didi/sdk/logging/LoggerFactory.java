/*
 * getLogger hands out NamedLogger objects, which pass each call to write with their name as the
 * tag, plus their type name. write drops lines below the LogSettings level and formats the rest
 * into a FormattedLogRecord. It prints the message to logcat and, once gr.LogStorage has a log
 * directory, passes the formatted line to append. append keeps a RollingLogFile and a current file
 * for each type name, changes file when the directory moves or the file must roll, and appends the
 * line.
 */
package com.didi.sdk.logging;

import android.app.Application;
import android.os.Process;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import gr.FormattedLogRecord;
import gr.RollingLogFile;
import jr.LogSettings;

/**
 * Hands out named loggers and writes every line: to logcat, and once the log directory is known
 * (gr.LogStorage), to the type's rolling file (type-process-day-chunk.log).
 */
public final class LoggerFactory {
    /**
     * One RollingLogFile per type name, made when the first line of that type is written; plain
     * HashMaps like this one are touched only inside synchronized append.
     */
    private static final Map<String, RollingLogFile> FILES = new HashMap<>();
    /**
     * The file each type writes into now; a type with none gets a path from its RollingLogFile.
     */
    private static final Map<String, File> CURRENT = new HashMap<>();

    private LoggerFactory() {
    }

    /**
     * Makes a new logger on each call, not a cached one, so each logger has its own header type.
     */
    public static logging.Logger getLogger(String name, String typeName) {
        return new NamedLogger(name, typeName);
    }

    public static void write(String typeName, Level level, String tag, String message, Object[] args, Throwable t) {
        // Filters by priority number: with the setting at INFO (4), DEBUG (3) and VERBOSE (2) are
        // dropped and WARN (5) passes.
        if (level.level < LogSettings.getInstance().getLevel().level) {
            return;
        }
        // A null message is logged as the text "null".
        FormattedLogRecord record = FormattedLogRecord.Builder.create().setDate(new Date()).setLevel(level)
                .setTag(tag).setMessage(message == null ? "null" : message).setArgs(args)
                .setThreadId(Process.myTid()).setProcessName(processName()).build();
        // Logcat gets only the message, while the file gets the whole formatted line; a
        // throwable's stack trace is added to both.
        String text = record.getMessage();
        String line = record.format();
        if (t != null) {
            text += '\n' + Log.getStackTraceString(t);
            line += '\n' + Log.getStackTraceString(t);
        }
        // level.level is an android.util.Log priority from 2 to 7, so it passes straight to
        // Log.println.
        Log.println(level.level, tag, text);
        // Until a log directory is set, lines go only to logcat and are not kept for the file.
        if (gr.LogStorage.getInstance().getLogDir() != null) {
            append(typeName, line);
        }
    }

    /**
     * Static and synchronized, so lines from all threads and types are written one at a time.
     */
    private static synchronized void append(String typeName, String line) {
        RollingLogFile rolling = FILES.get(typeName);
        if (rolling == null) {
            rolling = new RollingLogFile(new Type(typeName), processName());
            FILES.put(typeName, rolling);
        }
        File file = CURRENT.get(typeName);
        // The log directory has changed since this file was chosen, so openNewFile runs and a new
        // path is taken below.
        if (file != null && !file.getParentFile().equals(gr.LogStorage.getInstance().getLogDir())) {
            rolling.openNewFile();
            file = null;
        }
        // A new path is taken when there is no current file or RollingLogFile says the current one
        // must roll, and cleanUp runs on each such switch.
        if (file == null || rolling.shouldRoll(file)) {
            file = new File(rolling.getFilePath());
            CURRENT.put(typeName, file);
            rolling.cleanUp();
        }
        // Opens the file in append mode for each line and closes it after, writing UTF-8 text and
        // a newline.
        try (OutputStreamWriter w = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
            w.write(line);
            w.write('\n');
        } catch (IOException e) {
            // A failed write is reported to logcat and the line is lost; the next line tries the
            // same file again.
            Log.w("LoggerFactory", "cannot write " + file, e);
        }
    }

    private static String processName() {
        String name = Application.getProcessName();
        // With no process name, "main" is used for both the record and the rolling file.
        return name == null ? "main" : name;
    }

    private static final class NamedLogger implements logging.Logger {
        private final String name;
        private final String typeName;
        private HeaderType headerType = HeaderType.FULL;

        NamedLogger(String name, String typeName) {
            this.name = name;
            this.typeName = typeName;
        }

        private void log(Level level, String message, Object[] args, Throwable t) {
            LoggerFactory.write(typeName, level, name, message, args, t);
        }

        /**
         * The map's toString is joined to the message with a space: "login" and {uid=7} give
         * "login {uid=7}".
         */
        private void map(Level level, String message, Map<?, ?> map) {
            log(level, message + " " + map, null, null);
        }

        /**
         * println, logLine, logFormatted and printFormatted all log at INFO; only the last two
         * pass arguments.
         */
        @Override
        public void println(String message) {
            log(Level.INFO, message, null, null);
        }

        @Override
        public void logLine(String message) {
            log(Level.INFO, message, null, null);
        }

        @Override
        public void logFormatted(String message, Object... args) {
            log(Level.INFO, message, args, null);
        }

        @Override
        public void printFormatted(String message, Object... args) {
            log(Level.INFO, message, args, null);
        }

        @Override
        public void dumpFormatted(String message, Object... args) {
            log(Level.DEBUG, message, args, null);
        }

        @Override
        public void verboseFormatted(String message, Object... args) {
            log(Level.VERBOSE, message, args, null);
        }

        /**
         * trace has no level of its own, so every trace method logs at VERBOSE, as verbose does.
         */
        @Override
        public void traceFormatted(String message, Object... args) {
            log(Level.VERBOSE, message, args, null);
        }

        @Override
        public void debugFormatted(String message, Object... args) {
            log(Level.DEBUG, message, args, null);
        }

        @Override
        public void infoFormatted(String message, Object... args) {
            log(Level.INFO, message, args, null);
        }

        @Override
        public void warnFormatted(String message, Object... args) {
            log(Level.WARN, message, args, null);
        }

        @Override
        public void errorFormatted(String message, Object... args) {
            log(Level.ERROR, message, args, null);
        }

        @Override
        public void fatalFormatted(String message, Object... args) {
            // fatal maps to ASSERT, priority 7, the highest level.
            log(Level.ASSERT, message, args, null);
        }

        @Override
        public void traceWithThrowable(String message, Throwable t) {
            log(Level.VERBOSE, message, null, t);
        }

        @Override
        public void debugWithThrowable(String message, Throwable t) {
            log(Level.DEBUG, message, null, t);
        }

        @Override
        public void infoWithThrowable(String message, Throwable t) {
            log(Level.INFO, message, null, t);
        }

        @Override
        public void warnWithThrowable(String message, Throwable t) {
            log(Level.WARN, message, null, t);
        }

        @Override
        public void errorWithThrowable(String message, Throwable t) {
            log(Level.ERROR, message, null, t);
        }

        @Override
        public void fatalWithThrowable(String message, Throwable t) {
            log(Level.ASSERT, message, null, t);
        }

        @Override
        public void verboseWithMap(String message, Map<?, ?> map) {
            map(Level.VERBOSE, message, map);
        }

        @Override
        public void traceWithMap(String message, Map<?, ?> map) {
            map(Level.VERBOSE, message, map);
        }

        @Override
        public void debugWithMap(String message, Map<?, ?> map) {
            map(Level.DEBUG, message, map);
        }

        @Override
        public void infoWithMap(String message, Map<?, ?> map) {
            map(Level.INFO, message, map);
        }

        @Override
        public void warnWithMap(String message, Map<?, ?> map) {
            map(Level.WARN, message, map);
        }

        @Override
        public void errorWithMap(String message, Map<?, ?> map) {
            map(Level.ERROR, message, map);
        }

        @Override
        public void fatalWithMap(String message, Map<?, ?> map) {
            map(Level.ASSERT, message, map);
        }

        @Override
        public void write(byte[] bytes) {
            // The bytes are decoded as UTF-8 into one INFO message, and invalid sequences become
            // the replacement character.
            log(Level.INFO, new String(bytes, StandardCharsets.UTF_8), null, null);
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public HeaderType getHeaderType() {
            return headerType;
        }

        @Override
        public void setHeaderType(HeaderType type) {
            headerType = type;
        }

        @Override
        public boolean isErrorEnabled() {
            return enabled(Level.ERROR);
        }

        @Override
        public boolean isWarnEnabled() {
            return enabled(Level.WARN);
        }

        @Override
        public boolean isInfoEnabled() {
            return enabled(Level.INFO);
        }

        @Override
        public boolean isDebugEnabled() {
            return enabled(Level.DEBUG);
        }

        @Override
        public boolean isTraceEnabled() {
            return enabled(Level.VERBOSE);
        }

        private static boolean enabled(Level level) {
            // Uses the same test as write, so an is…Enabled that returns true means a line at that
            // level passes the filter.
            return level.level >= LogSettings.getInstance().getLevel().level;
        }
    }
}
