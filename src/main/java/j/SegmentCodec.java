/*
 * Bridges raw packets and BaseBLEData: incoming packets pass through SegmentAssembler.merge and,
 * once a message is complete, BleDataCodec.decode; outgoing objects are encoded by BleDataCodec
 * and then split into packets.
 */
package j;

import com.didi.bluetooth.protocol.base.BaseBLEData;

import java.util.List;

public class SegmentCodec {
    public static BaseBLEData parse(byte[] data, String deviceId) {
        byte[] dataArr = unpack(data);
        if (dataArr == null) {
            return null;
        }
        return codec.BleDataCodec.decode(dataArr, deviceId);
    }

    public static byte[] unpack(byte[] data) {
        return SegmentAssembler.merge(data);
    }

    public static List<byte[]> encode(BaseBLEData data, String uuid) {
        byte[] bytes = codec.BleDataCodec.encode(data, uuid);
        return split(bytes);
    }

    public static List<byte[]> split(byte[] bytes) {
        return SegmentAssembler.split(bytes);
    }
}
