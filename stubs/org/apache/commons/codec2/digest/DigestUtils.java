// Stand-in for a renamed copy of commons-codec's DigestUtils: it hands on to java.security.
package org.apache.commons.codec2.digest;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Returns the stream's MD5 as lowercase hex, as commons-codec does, except that a missing MD5
 * algorithm throws IllegalStateException here instead of IllegalArgumentException.
 */
public final class DigestUtils {
    private DigestUtils() {
    }

    public static String md5Hex(InputStream in) throws IOException {
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            md5.update(buf, 0, n);
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : md5.digest()) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
