/*
 * Turns any object into JSON with one shared Gson instance, which is thread-safe.
 */
package util;

import com.google.gson.Gson;

public final class JsonSerializer {
    private static final Gson GSON = new Gson();

    private JsonSerializer() {
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }
}
