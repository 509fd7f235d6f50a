package codec;

import com.didi.bluetooth.protocol.base.BaseBLEData;

import java.util.Arrays;

import bytes.ByteArrayUtils;
import bytes.ByteConverter;

/**
 * A BLE message as bytes: one type byte, then the payload. Messages that come back from
 * SegmentAssembler still end in its checksum byte, which decode drops.
 */
public final class BleDataCodec {
    private BleDataCodec() {
    }

    public static byte[] encode(BaseBLEData data, String uuid) {
        return ByteArrayUtils.concat(new byte[]{ByteConverter.intToBytes(data.type)[3]}, data.payload);
    }

    /** null for a message too short to hold a type and its checksum. */
    public static BaseBLEData decode(byte[] message, String deviceId) {
        if (message.length < 2) {
            return null;
        }
        return new BaseBLEData(ByteConverter.toUnsignedInt(message[0]),
                Arrays.copyOfRange(message, 1, message.length - 1), deviceId);
    }
}
