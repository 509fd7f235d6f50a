/*
 * Holds one log line's raw parts and renders them only when asked. The message goes through
 * String.format only when args are present. format then prefixes a header of date, process id,
 * thread id, process name, level and tag. Builder collects the parts, and build copies them into a
 * new record. getMessage gives the same body without the header.
 */
package gr;

import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.RestrictTo;

import com.didi.sdk.logging.Level;

import java.util.Date;
import java.util.Locale;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class FormattedLogRecord extends LogRecord {

    public String tag;

    public Date date;

    public String message;

    public Object[] args;

    public int threadId;

    public String processName;

    public boolean withHeader;

    @Override
    public String format() {
        String body = message;

        // optimization to avoid matching format %s, %d, etc...
        if (args != null && args.length > 0) {
            // A message whose placeholders don't fit the args makes String.format throw. The catch
            // keeps the raw message instead, so "%d" with a String argument is logged as "%d".
            try {
                body = String.format(Locale.getDefault(), message, args);
            } catch (Exception ignored) {
                // ignore
            }
        }

        // The header is added only to a non-empty body, so a null or "" message is returned
        // unchanged. Process.myPid is read at format time, while threadId comes from the builder.
        // The shape is "<date> <pid>-<threadId> <processName> <level>/<tag>: <body>".
        if (withHeader && !TextUtils.isEmpty(body)) {
            body =
                    or.LogUtils.formatDate(date)
                            + " "
                            + Process.myPid()
                            + "-"
                            + threadId
                            + " "
                            + processName
                            + " "
                            + level.name
                            + "/"
                            + tag
                            + ": "
                            + body;
        }
        return body;
    }

    @Override
    public byte[] toBytes() {
        // Records here are only rendered as text, so asking for bytes always throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public String getMessage() {
        // Uses the same args rule as format, so a bad pattern yields the raw message, but it never
        // adds the header.
        String body = message;

        // optimization to avoid matching format %s, %d, etc...
        if (args != null && args.length > 0) {
            try {
                body = String.format(Locale.getDefault(), message, args);
            } catch (Exception ignored) {
                // ignore
            }
        }
        return body;
    }

    public static final class Builder {

        public Date date;

        public Level level;

        public int threadId;

        public String message;

        public Object[] args;

        public String tag;

        public String processName;

        /**
         * The header is on unless setWithHeader(false) is called.
         */
        public boolean withHeader = true;

        public static Builder create() {
            return new Builder();
        }

        public Builder setDate(Date date) {
            this.date = date;
            return this;
        }

        public Builder setThreadId(int threadId) {
            this.threadId = threadId;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setArgs(Object[] args) {
            this.args = args;
            return this;
        }

        public Builder setProcessName(String processName) {
            this.processName = processName;
            return this;
        }

        public Builder setWithHeader(boolean withHeader) {
            this.withHeader = withHeader;
            return this;
        }

        /**
         * References are assigned, so the args array and Date object are shared with the builder.
         * Later setter calls don't change records already built.
         */
        public FormattedLogRecord build() {
            FormattedLogRecord record = new FormattedLogRecord();
            record.date = this.date;
            record.level = this.level;
            record.message = this.message;
            record.processName = this.processName;
            record.args = this.args;
            record.tag = this.tag;
            record.threadId = this.threadId;
            record.withHeader = this.withHeader;
            return record;
        }
    }
}
