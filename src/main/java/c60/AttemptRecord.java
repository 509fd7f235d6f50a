/*
 * Holds the timing and connection details of one attempt of a traced request, keyed by integer
 * event slots, along with the response, handshake, connection and body info, the response code,
 * protocol and failure. Callers write slot 0 through recordStart and later slots through
 * recordEvent, which also tracks the last slot written so hasReachedSlot can test progress.
 * getTimelineJson turns slots 1 to 19 into a JSON array of offsets from a base time. getNextOrCopy
 * seeds a fresh record with earlier slots. checkHostMismatch compares this record's slot 5 with
 * the last record in the owning trace's list to judge connection reuse.
 */
package c60;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peltelin.driver.util.ReflectUtil;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Response;

import org.json.JSONArray;

public class AttemptRecord {
    public final static int EVENT_SLOT_0 = 0;
    public final static int EVENT_SLOT_1 = 1;
    public final static int EVENT_SLOT_2 = 2;
    public final static int EVENT_SLOT_3 = 3;
    public final static int EVENT_SLOT_4 = 4;
    public final static int EVENT_SLOT_5 = 5;
    public final static int EVENT_SLOT_6 = 6;
    public final static int EVENT_SLOT_7 = 7;
    public final static int EVENT_SLOT_8 = 8;
    public final static int EVENT_SLOT_9 = 9;
    public final static int EVENT_SLOT_10 = 10;
    public final static int EVENT_SLOT_11 = 11;
    public final static int EVENT_SLOT_12 = 12;
    public final static int EVENT_SLOT_13 = 13;
    public final static int EVENT_SLOT_14 = 14;
    public final static int EVENT_SLOT_15 = 15;
    public final static int EVENT_SLOT_16 = 16;
    public final static int EVENT_SLOT_17 = 17;
    public final static int EVENT_SLOT_18 = 18;
    public final static int EVENT_SLOT_19 = 19;
    public final static int EVENT_SLOT_20 = 20;
    public final static int EVENT_SLOT_21 = 21;
    public final static int EVENT_SLOT_22 = 22;
    /**
     * Keys are EVENT_SLOT values. A value of -1 marks a slot copied by getNextOrCopy without ever
     * being recorded, and readers treat -1 the same as a missing key.
     */
    public final Map<Integer, Long> eventTimes = new HashMap<>();
    public RequestTrace trace;
    /**
     * Attempts can be chained through this link, which only setNext changes; it stays null
     * otherwise.
     */
    public AttemptRecord next = null;
    public traceinfo.ResponseInfo requestTiming;
    public traceinfo.HandshakeInfo handshakeInfo;
    public traceinfo.ConnectionInfo connectionInfo;
    public traceinfo.RequestBodyInfo requestBodyTiming;
    public boolean hostMismatch = false;//检测host是否是自己设置的
    public int responseCode;
    /**
     * Only recordEvent updates this, so it holds the most recent slot written, not the highest:
     * recording slot 7 and then slot 3 leaves 3.
     */
    public int lastEventSlot = EVENT_SLOT_0;
    public String protocol;
    public IOException failure;

    public AttemptRecord(RequestTrace trace) {
        this.trace = trace;
    }

    public Map<Integer, Long> getEventTimes() {
        return eventTimes;
    }

    public void reset() {

    }

    /**
     * The array always has 20 entries, the base time followed by one entry per slot 1..19, while
     * slot 0 and slots 20 to 22 are left out. Example: with baseTime 1000 and slot 1 at 1030, the
     * second entry is normalizeTime(30), and any slot that is absent or -1 gives -1.
     */
    public String getTimelineJson(long baseTime) {
        JSONArray jsonArray = new JSONArray();
        // 加入起始时间
        jsonArray.put(baseTime);
        // 所有事件的时间线
        for (int i = EVENT_SLOT_1; i <= EVENT_SLOT_19; i++) {
            Long time = eventTimes.get(i);
            // The null check runs first, so the unboxing needed to compare against -1L cannot
            // fail.
            if (time != null && time != -1L) {
                jsonArray.put(com.didiglobal.rabbit.stat.StatUtil.normalizeTime(time - baseTime));
            } else {
                jsonArray.put(-1L);
            }
        }
        return jsonArray.toString();
    }

    public void setRequestStart(@NonNull Call call, long start) {
        this.requestTiming = new traceinfo.ResponseInfo(start);
    }

    public int getResponseCode() {
        return responseCode;
    }

    public boolean isHostMismatch() {
        return hostMismatch;
    }

    public void setHandshake(@NonNull Handshake handshake) {
        this.handshakeInfo = new traceinfo.HandshakeInfo(handshake);
    }

    /**
     * Always builds a new record and never links it through next. For every slot below the
     * argument it copies the time, filling gaps with -1 so each earlier slot has an entry.
     * Example: slot 3 with only slot 0 recorded gives {0: t0, 1: -1, 2: -1}. The copy's
     * lastEventSlot stays 0, and no other field is carried over.
     */
    public AttemptRecord getNextOrCopy(int slot) {
        AttemptRecord next = new AttemptRecord(this.trace);
        for (int i = EVENT_SLOT_0; i < slot; i++) {
            Long time = eventTimes.get(i);
            if (time == null) {
                time = -1L;
            }
            next.eventTimes.put(i, time);
        }
        return next;
    }

    public void setRequestBodyStart(@NonNull Call call, long start) {
        this.requestBodyTiming = new traceinfo.RequestBodyInfo(start);
    }

    /**
     * Writes slot 0 without touching lastEventSlot, so the start is not counted as progress.
     */
    public void recordStart(long start) {
        eventTimes.put(EVENT_SLOT_0, start);
    }

    public void setResponseCode(Response response) {
        this.responseCode = response.code();
    }

    @Nullable
    public IOException getFailure() {
        return failure;
    }

    // 是否已到达该槽位
    public boolean hasReachedSlot(int slot) {
        // 发送失败是不会到达某个槽位
        return lastEventSlot >= slot;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    /**
     * Uses the trace argument, not the field, to find the previous attempt. When this record has
     * slot 5 but the list is empty, reused stays false.
     */
    public void checkHostMismatch(@NonNull Connection connection, @NonNull RequestTrace trace, String userHost) {
        // 当前attempt没有连接开始时间，就认为是复用链接
        // 否则与前一个attempt的连接开始时间比较，如果一致，就是复用链接
        Long connectStart = eventTimes.get(EVENT_SLOT_5);
        boolean reused = connectStart == null || connectStart == -1L;
        if (!reused) {
            if (trace.attempts.size() > 0) {
                AttemptRecord record = trace.attempts.get(trace.attempts.size() - 1);
                Long preConnectStart = record.getEventTimes().get(EVENT_SLOT_5);
                // Compares with longValue() because == on two Long objects would compare
                // references, not times.
                if (preConnectStart != null && preConnectStart != -1L
                        && preConnectStart.longValue() == connectStart.longValue()) {
                    reused = true;
                } else {
                    reused = false;
                }
            }
        }
        this.connectionInfo = new traceinfo.ConnectionInfo(connection, reused);
        try {
            // The flag only ever turns true here, and once it is set later calls skip the check.
            // It trips when all three names are non-empty, the user host differs from
            // getHostName(), and that name equals the reflected name.
            if (!hostMismatch) {
                InetAddress inetAddress = this.connectionInfo.remoteAddress;
                if (inetAddress != null) {
                    String remoteHost = inetAddress.getHostName();
                    String remoteHostFromReflect = ReflectUtil.getHostNameByReflect(inetAddress);
                    if (!TextUtils.isEmpty(userHost)
                            && !TextUtils.isEmpty(remoteHost)
                            && !TextUtils.isEmpty(remoteHostFromReflect)
                            && !userHost.equals(remoteHost)
                            && remoteHost.equals(remoteHostFromReflect)) {
                        hostMismatch = true;
                    }
                }
            }
        } catch (Exception e) {
            //检测host不影响主流程
        }
    }

    public int getLastEventSlotValue() {
        return lastEventSlot;
    }

    public traceinfo.HandshakeInfo getHandshakeInfo() {
        return handshakeInfo;
    }

    @NonNull
    public traceinfo.ResponseInfo getRequestTiming() {
        // The fallback is built fresh on each call and never stored, so changes made to it are
        // lost.
        return this.requestTiming != null ? this.requestTiming : new traceinfo.ResponseInfo();
    }

    public AttemptRecord getNext() {
        return next;
    }

    public void setNext(AttemptRecord next) {
        this.next = next;
    }

    @NonNull
    public traceinfo.ConnectionInfo getConnectionInfo() {
        // Until a connection is set, callers get an empty info whose proxy, protocol and address
        // are all null, instead of null.
        return (this.connectionInfo != null ? this.connectionInfo : new traceinfo.ConnectionInfo(null, null, null));
    }

    @Nullable
    public String getProtocol() {
        return protocol;
    }

    public void setFailure(@NonNull IOException failure) {
        this.failure = failure;
    }

    @NonNull
    public traceinfo.RequestBodyInfo getRequestBodyTiming() {
        return this.requestBodyTiming != null ? this.requestBodyTiming : new traceinfo.RequestBodyInfo(-1L);
    }

    public void setHostMismatch(boolean hostMismatch) {
        this.hostMismatch = hostMismatch;
    }

    public void setConnection(@NonNull InetSocketAddress socketAddress, @NonNull Proxy proxy, @Nullable Protocol protocol) {
        // Replaces any connectionInfo already present, including one built by checkHostMismatch.
        // getAddress() returns null for an unresolved socket address.
        this.connectionInfo = new traceinfo.ConnectionInfo(proxy, protocol, socketAddress.getAddress());
    }

    public void recordEvent(int eventSlot, long timeStamp) {
        // A second call for the same slot overwrites the earlier timestamp.
        eventTimes.put(eventSlot, timeStamp);
        lastEventSlot = eventSlot;
    }

    /**
     * Source retention means this marker is dropped at compile time. It declares no members.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EventSlotDef {
    }
}
