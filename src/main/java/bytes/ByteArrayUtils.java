package bytes;

import java.util.Arrays;
import java.util.List;

/** Byte array helpers of the BLE protocol. */
public final class ByteArrayUtils {
    private ByteArrayUtils() {
    }

    public static byte[] concat(byte[] a, byte[] b) {
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    /** All arrays in order; null for a null list or a null array in it. */
    public static byte[] concatAll(List<byte[]> arrays) {
        if (arrays == null) {
            return null;
        }
        byte[] out = new byte[0];
        for (byte[] a : arrays) {
            if (a == null) {
                return null;
            }
            out = concat(out, a);
        }
        return out;
    }

    /** Up to length bytes from start, fewer where the array ends; null when start is past it. */
    public static byte[] subArray(byte[] data, int start, int length) {
        if (data == null || start < 0 || length < 0 || start > data.length) {
            return null;
        }
        return Arrays.copyOfRange(data, start, Math.min(data.length, start + length));
    }
}
