/*
 * A log record whose body is a map rendered by the inherited formatter. format returns null when
 * the record's level is below the global LogSettings level, and getMessage passes that null
 * through.
 */
package gr;

import androidx.annotation.RestrictTo;

import com.didi.sdk.logging.Level;

import java.util.Map;

import jr.LogSettings;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class MapLogRecord extends LogRecord {

    public String tag;

    public Map<?, ?> map;

    public MapLogRecord(LogFormatter formatter, Level level, String tag, Map<?, ?> map) {
        this.formatter = formatter;
        this.level = level;
        this.tag = tag;
        this.map = map;
    }

    @Override
    public String format() {
        // Compares numeric levels: a record at 2 against a setting of 3 gives null, while equal
        // levels pass.
        if (level.level < LogSettings.getInstance().getLevel().level) return null;

        return formatter.format(level, tag, map);
    }

    @Override
    public byte[] toBytes() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public String getMessage() {
        return format();
    }
}
