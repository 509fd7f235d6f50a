/*
 * Splits a byte message into numbered packets and reassembles them on the receiving side. split
 * appends a one-byte checksum, cuts the result into CHUNK_SIZE pieces and prefixes each with a
 * five-byte header: version, message id, segment count, segment index, payload length. merge
 * parses that header, and addSegment gathers segments per message id in the shared static
 * segmentCache until the count is reached, joins them in index order and verifies the checksum.
 * split and merge are synchronized on the class, guarding msgCounter and segmentCache for calls
 * made through them.
 */
package j;

import bytes.ByteConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SegmentAssembler {
    // 当前消息包版本号
    public static final int VERSION = 0x01;
    // 消息ID是一个循环使用的区间，且该区间的范围不应该超过一个字节的range
    public static final int ID_RANGE = 256;
    // 头部长度
    public static final int HEADER_LENGTH = 5;
    // 缓存窗口大小
    public static final int CACHE_WINDOW = 10;
    // 消息ID
    public static int msgCounter = 0;
    // 分包数据块大小
    public static final int CHUNK_SIZE = 15;
    // 最大分包数量
    public static final int MAX_SEGMENTS = 256;
    // 一个字节的范围
    public static final int BYTE_RANGE = 256;

    // 用于保存未接收完的包
    public static LinkedHashMap<Integer, List<SegData>> segmentCache = new LinkedHashMap<Integer, List<SegData>>();

    /**
     * Returns the joined payload, trailing checksum byte included, only when this segment
     * completes its message; a repeated index, an incomplete message, a payload whose length
     * differs from its declared size, or a checksum mismatch all yield null.
     */
    public static byte[] addSegment(SegData segment) {
        k.Log.logDebug("[Merge] seg msg:" + segment.getMsgId() + "; seg index:" + segment.getSegIndex() + "; seg count:" + segment.getSegCount());
        byte[] result = null;
        Integer key = segment.getMsgId();
        List<SegData> segments = segmentCache.get(key);
        if (segments == null) {
            segments = new ArrayList<SegData>();
            segmentCache.put(key, segments);
        }
        for (SegData storedSegment : segments) {
            if (storedSegment != null && storedSegment.getSegIndex() == segment.getSegIndex()) {
                return null;
            }
        }
        segments.add(segment);
        // Completion is judged by how many segments are stored; a repeated segment index is not
        // stored again.
        if (segment.getSegCount() == segments.size()) {
            // Iterate over all stored segments ordered by id and append them to stream
            Collections.sort(segments);
            List<byte[]> bytesList = new ArrayList<byte[]>();
            for (SegData storedSegment : segments) {
                if (storedSegment == null) {
                    continue;
                }
                byte[] data = storedSegment.getSegData();
                if (data == null) {
                    continue;
                }
                // One size mismatch drops the entire message from the cache, losing its other
                // stored segments too.
                if (data.length != storedSegment.getSegDataSize()) {
                    segmentCache.remove(segment.getMsgId());
                    return null;
                }
                bytesList.add(data);
            }
            result = bytes.ByteArrayUtils.concatAll(bytesList);
            segmentCache.remove(segment.getMsgId());
        }

        // 删除缓存
        Set<Map.Entry<Integer, List<SegData>>> entrySet = segmentCache.entrySet();
        // LinkedHashMap keeps insertion order, so the first entry is the earliest-seen message
        // still waiting. It is evicted once the current id is CACHE_WINDOW or more ahead of it
        // modulo ID_RANGE: first id 250 and current id 4 give (4 + 256 - 250) % 256 = 10, so 250
        // goes. At most one entry is evicted per call.
        Iterator<Map.Entry<Integer, List<SegData>>> iterator = entrySet.iterator();
        if (iterator.hasNext()) {
            Map.Entry<Integer, List<SegData>> next = iterator.next();
            int firstMsgId = next.getKey();
            int diff = (segment.getMsgId() + ID_RANGE - firstMsgId) % ID_RANGE;
            if (diff >= CACHE_WINDOW) {
                k.Log.logDebug(String.format("[Merge] remove first cache, current msgId:%s, first msgId:%s", segment.getMsgId(), firstMsgId));
                iterator.remove();
            }
        }

        // Mirrors split: bytes are summed as signed values, so a payload {100, -56} sums to 44,
        // and abs(sum) % 256 must equal the last byte read as unsigned. A one-byte result skips
        // the check.
        if (result != null && result.length > 1) {
            int sum = 0;
            for (int index = 0; index < result.length - 1; index++) {
                sum += result[index];
            }
            int checkSum = ByteConverter.toUnsignedInt(result[result.length - 1]);
            k.Log.logDebug(String.format("[Merge] calculate sum:%s, check sum:%s", Math.abs(sum) % BYTE_RANGE, checkSum));
            if (Math.abs(sum) % BYTE_RANGE != checkSum) {
                k.Log.logDebug("[Merge] invalid data, check sum is incorrect");
                return null;
            }
        }
        return result;
    }

    /**
     * 分包接口
     *
     * @param data 要分包的数据
     * @return 分包列表
     */
    public static synchronized List<byte[]> split(byte[] data) {
        long splitStartTs = System.currentTimeMillis();
        // 检查数据包合法性
        if (data == null || data.length == 0) {
            return new ArrayList<byte[]>();
        }

        // Reset before use and incremented only after a successful split, so message ids run 0 to
        // 255 and then wrap to 0.
        if (msgCounter >= ID_RANGE) {
            msgCounter = 0;
        }

        // 在原始数据的尾部追加校验信息
        int checkSum = 0;
        for (byte b : data) {
            checkSum += b;
        }
        k.Log.logDebug("[Split] check sum:" + Math.abs(checkSum) % BYTE_RANGE);
        // Appended before chunking, so the checksum travels as the final payload byte of the last
        // segment and counts toward the segment total.
        data = bytes.ByteArrayUtils.concat(data, new byte[]{ByteConverter.intToBytes(Math.abs(checkSum) % BYTE_RANGE)[3]});

        // 计算数据包数量
        int segmentCount = 0;
        // Ceiling division of the checksummed length: 30 data bytes become 31, giving 31 / 15 = 2
        // full chunks plus 1 for the remainder of 1, so 3 segments.
        int reminder = data.length % CHUNK_SIZE;
        segmentCount = (reminder > 0 ? segmentCount + 1 : segmentCount);
        segmentCount += (data.length / CHUNK_SIZE);
        // Both tests amount to at most 255 segments, keeping the count and every index within one
        // header byte; that caps input at 255 * 15 - 1 = 3824 data bytes.
        if (segmentCount > MAX_SEGMENTS || segmentCount >= BYTE_RANGE) {
            throw new IllegalArgumentException("Data size too large");
        }

        // 依次去除数据块存入数据包列表
        List<byte[]> datagrams = new ArrayList<byte[]>();
        for (int k = 0; k < segmentCount; k++) {
            byte version = ByteConverter.intToBytes(VERSION)[3];
            byte messageId = ByteConverter.intToBytes(msgCounter)[3];
            byte totalChunks = ByteConverter.intToBytes(segmentCount)[3];
            byte segmentId = ByteConverter.intToBytes(k)[3];
            byte[] dataChunk = bytes.ByteArrayUtils.subArray(data, k * CHUNK_SIZE, CHUNK_SIZE);
            byte dataLength = ByteConverter.intToBytes(dataChunk.length)[3];
            byte[] header = new byte[HEADER_LENGTH];
            header[0] = version;
            header[1] = messageId;
            header[2] = totalChunks;
            header[3] = segmentId;
            header[4] = dataLength;

            List<byte[]> segments = new ArrayList<byte[]>();
            segments.add(header);
            segments.add(dataChunk);
            byte[] datagram = bytes.ByteArrayUtils.concatAll(segments);
            // A null concatenation abandons the split with null, leaving msgCounter unchanged.
            if (datagram == null) {
                return null;
            }
            datagrams.add(datagram);
        }

        // 消息ID递增
        msgCounter++;
        k.Log.logDebug("[Split] cost:" + (System.currentTimeMillis() - splitStartTs));
        return datagrams;
    }

    /**
     * 从数据包中解析出头部信息使用SegData封装后进行保存，如果同一个消息的所有分包全部保存了则合并消息并反馈给上层调用
     *
     * @param segment 数据包
     * @return 组装得到消息体
     */
    public static synchronized byte[] merge(byte[] segment) {
        if (segment == null) {
            return null;
        }
        long mergeStartTs = System.currentTimeMillis();
        // 拆分出分包头部
        byte[] headerBuf = bytes.ByteArrayUtils.subArray(segment, 0, HEADER_LENGTH);
        // Packets shorter than the header stop here. Everything after the five header bytes
        // becomes payload whatever the declared size says; addSegment compares the two later.
        if (headerBuf == null || headerBuf.length < HEADER_LENGTH) {
            return null;
        }
        // Read unsigned, so each header field spans 0 to 255 as split wrote it.
        int version = ByteConverter.toUnsignedInt(headerBuf[0]);
        int msgId = ByteConverter.toUnsignedInt(headerBuf[1]);
        int segmentCount = ByteConverter.toUnsignedInt(headerBuf[2]);
        int segmentId = ByteConverter.toUnsignedInt(headerBuf[3]);
        int segmentDataSize = ByteConverter.toUnsignedInt(headerBuf[4]);
        byte[] segmentData = bytes.ByteArrayUtils.subArray(segment, HEADER_LENGTH, segment.length - HEADER_LENGTH);
        SegData segObj = new SegData(version, msgId, segmentCount, segmentId, segmentDataSize, segmentData);

        // 组装包
        byte[] resultMsg = addSegment(segObj);

        k.Log.logDebug("[Merge] cost:" + (System.currentTimeMillis() - mergeStartTs));
        return resultMsg;
    }
}
