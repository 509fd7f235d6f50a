/*
 * One segment of a split message: the five header values plus its payload bytes, set by the
 * constructor or the setters and read through getters. SegmentAssembler.merge builds one per
 * incoming packet; addSegment matches segIndex to reject repeats, sorts stored segments with
 * compareTo, and checks segDataSize against segData.length before joining payloads.
 */
package j;

import java.util.Arrays;

public class SegData implements Comparable<SegData> {
    // 分包协议版本号
    public int version;
    // 消息id
    public int msgId;
    // 消息片段数量
    public int segCount;
    // 消息片段游标at
    public int segIndex;
    // 消息片段数据长度
    public int segDataSize;
    // 消息片段数据
    public byte[] segData;

    /**
     * Keeps the caller's segData array itself rather than a copy, so later writes to that array
     * show through this object.
     */
    public SegData(int version, int msgId, int segCount, int segIndex, int segDataSize, byte[] segData) {
        this.version = version;
        this.msgId = msgId;
        this.segCount = segCount;
        this.segIndex = segIndex;
        this.segDataSize = segDataSize;
        this.segData = segData;
    }

    public int getSegIndex() {
        return segIndex;
    }

    /**
     * Orders by segIndex alone, so Collections.sort puts a message's segments in payload order;
     * two segments with the same index compare as 0 whatever their other fields hold.
     */
    @Override
    public int compareTo(SegData obj) {
        int lft = this.segIndex;
        int rgt = obj.getSegIndex();

        return lft < rgt ? -1 : (lft == rgt ? 0 : 1);
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public void setSegDataSize(int segDataSize) {
        this.segDataSize = segDataSize;
    }

    public void setSegData(byte[] segData) {
        this.segData = segData;
    }

    public int getSegDataSize() {
        return segDataSize;
    }

    public int getMsgId() {
        return msgId;
    }

    public byte[] getSegData() {
        return segData;
    }

    public void setSegCount(int segCount) {
        this.segCount = segCount;
    }

    public void setSegIndex(int segIndex) {
        this.segIndex = segIndex;
    }

    public int getSegCount() {
        return segCount;
    }

    public int getVersion() {
        return version;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SegData{");
        sb.append("version=").append(version);
        sb.append(", msgId=").append(msgId);
        sb.append(", segCount=").append(segCount);
        sb.append(", segIndex=").append(segIndex);
        sb.append(", segDataSize=").append(segDataSize);
        // Prints every payload byte as a signed decimal, so the string grows with the segment
        // size.
        sb.append(", segData=").append(Arrays.toString(segData));
        sb.append('}');
        return sb.toString();
    }
}
