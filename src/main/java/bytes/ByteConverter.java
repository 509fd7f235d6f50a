package bytes;

/** Byte conversions of the BLE protocol (big-endian). */
public final class ByteConverter {
    private ByteConverter() {
    }

    public static int toUnsignedInt(byte b) {
        return b & 0xFF;
    }

    /** The four bytes of value, most significant first. */
    public static byte[] intToBytes(int value) {
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }
}
