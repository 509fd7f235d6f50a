/*
 * Checks that SegmentCodec splits a BaseBLEData into segments and that parse reassembles them.
 * parse returns null until the last missing segment arrives, then returns the whole message. It
 * keeps partial messages between calls, so the order of calls in each test matters.
 */
package j;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.didi.bluetooth.protocol.base.BaseBLEData;

import org.junit.Test;

import java.util.List;

public class SegmentCodecTest {

    /**
     * Byte i is i*7 truncated to a byte, which gives distinct known values for up to 256 bytes.
     */
    private static byte[] payload(int n) {
        byte[] p = new byte[n];
        for (int i = 0; i < n; i++) {
            p[i] = (byte) (i * 7);
        }
        return p;
    }

    @Test
    public void messageSurvivesSplittingAndOutOfOrderReassembly() {
        List<byte[]> segments = SegmentCodec.encode(new BaseBLEData(5, payload(40), null), "uuid");
        // 1 type byte + 40 payload bytes + 1 checksum byte = 42 bytes in 15-byte chunks.
        assertEquals(3, segments.size());
        // Segments arrive as 2, then 0, then 1; the message completes on the last missing one,
        // here the middle.
        assertNull(SegmentCodec.parse(segments.get(2), "car-1"));
        assertNull(SegmentCodec.parse(segments.get(0), "car-1"));
        BaseBLEData data = SegmentCodec.parse(segments.get(1), "car-1");
        assertEquals(5, data.type);
        assertArrayEquals(payload(40), data.payload);
        // The device id comes from parse's argument; the encoded data was built with null.
        assertEquals("car-1", data.deviceId);
    }

    @Test
    public void aSegmentReceivedTwiceIsCountedOnce() {
        List<byte[]> segments = SegmentCodec.encode(new BaseBLEData(2, payload(40), null), "uuid");
        assertEquals(3, segments.size());
        assertNull(SegmentCodec.parse(segments.get(0), "car-1"));
        // The repeated first segment still counts once, so the message waits for segments 1 and 2.
        assertNull(SegmentCodec.parse(segments.get(0), "car-1"));
        assertNull(SegmentCodec.parse(segments.get(1), "car-1"));
        BaseBLEData data = SegmentCodec.parse(segments.get(2), "car-1");
        assertEquals(2, data.type);
        assertArrayEquals(payload(40), data.payload);
    }

    @Test
    public void damagedOrShortSegmentsYieldNothing() {
        List<byte[]> segments = SegmentCodec.encode(new BaseBLEData(1, payload(3), null), "uuid");
        byte[] only = segments.get(0).clone();
        only[6]++;                       // a payload byte changes, the checksum no longer matches
        assertNull(SegmentCodec.parse(only, "car-1"));
        // Three bytes are too few for a segment, and parse returns null instead of throwing.
        assertNull(SegmentCodec.parse(new byte[]{1, 2, 3}, "car-1"));
    }
}
