/*
 * Null-to-empty conversion, and encoding of text so it can be used as an HTTP header value.
 */
package util;

import java.nio.charset.StandardCharsets;

public final class StringUtils {

    private StringUtils() {
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    /** A header value keeps only printable ASCII; other characters are percent-encoded as UTF-8. */
    public static String toHeaderValue(String text) {
        StringBuilder sb = new StringBuilder();
        // The text must not be null, because getBytes would throw; the bytes are UTF-8, so one
        // character can become several escapes.
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            // Java bytes are signed, so the mask turns 0xC3, read as -61, back into 195.
            int c = b & 0xff;
            if (c >= 0x20 && c < 0x7f) {
                sb.append((char) c);
            } else {
                // For example, "é" encodes as C3 A9 and becomes "%C3%A9", and a tab becomes "%09".
                sb.append('%').append(String.format("%02X", c));
            }
        }
        return sb.toString();
    }
}
