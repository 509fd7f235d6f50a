/*
 * Converts between a long and its 8 big-endian bytes through one shared static ByteBuffer, which
 * both methods reuse.
 */
package app.util;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * 工具类，用于Long和Bytes之间的转换。
 */
public class ByteConverter {
    public static ByteBuffer buffer = ByteBuffer.allocate(Long.BYTES);

    public static long bytesToLong(byte[] bytes) {
        ((Buffer) buffer).clear();
        buffer.put(bytes, 0, bytes.length);
        ((Buffer) buffer).flip();//need flip
        return buffer.getLong();
    }

    public static byte[] longToBytes(long x) {
        buffer.putLong(0, x);
        // Cloning keeps callers from holding the shared backing array.
        return buffer.array().clone();
    }
}
