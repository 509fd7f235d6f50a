/*
 * Collects tracing state for one OkHttp call: the current attempt, a list of earlier attempts,
 * start, base and end times, hosts and addresses seen, retry and cancel flags, and a TransCall.
 * Static lookups read an instance from the request's tag keyed by this class. start() captures the
 * request and start time once, repeating only when the cancel state changes, and setBaseTime also
 * stamps the attempt's slot 0. The timeline, body-flow and remote-host getters delegate to
 * transCall when usesTransCall() is true, and to the current attempt otherwise. Offsets and
 * duration are measured from baseTime.
 */
package c60;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didiglobal.rabbit.stat.StatUtil;
import com.didiglobal.rabbit.stat.TransCall;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import netlog.NetLogger;
import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.Request;

public class RequestTrace {
    public final String tag = RequestTrace.class.getSimpleName();
    // 动态追加耗时记录树
    public final TraceTree tree;
    public final TransCall transCall;
    public final Set<String> hosts = new HashSet<>();
    public final Set<String> addresses = new HashSet<>();
    public boolean canceled;
    /**
     * request相关属性
     */
    public AttemptRecord attempt;
    /**
     * Earlier attempts. checkHostMismatch treats the last element as the previous attempt, and
     * getAttemptCount adds this list's size.
     */
    public List<AttemptRecord> attempts;
    public EventListener eventListener;
    /**
     * 每次call修改值
     */
    public long startTime;
    /**
     * 最后记录endTime
     */
    public long endTime;

    // 额外记录
    public int retryCount;
    public Request request;
    public String method;
    public long baseTime;
    public boolean reused;



    {
        transCall = new TransCall();
        attempt = new AttemptRecord(this);
        attempts = new ArrayList<>();
        tree = new TraceTree();
        reused = false;
    }

    /**
     * 得到当前call的RequestTrace，
     * 从请求中取出
     */
    @Nullable
    public static RequestTrace fromChain(@NonNull Interceptor.Chain chain) {
        Call call = chain.call();
        Request request = call.request();
        return request.tag(RequestTrace.class);
    }

    /**
     * 得到当前call的RequestTrace，
     * 没有则新建
     */
    @NonNull
    public static RequestTrace fromChainOrCreate(@NonNull Interceptor.Chain chain) {
        Call call = chain.call();
        Request request = call.request();
        RequestTrace trace = request.tag(RequestTrace.class);
        // The new trace is only returned; nothing here puts it on the request, so a later
        // fromChain on the same call still finds no tag.
        if (trace == null) {
            trace = new RequestTrace();
        }
        return trace;
    }

    /**
     * 得到retrofit call的RequestTrace
     */
    @Nullable
    public static RequestTrace fromRetrofitCall(@NonNull retrofit2.Call<?> call) {
        Request request = call.request();
        return request.tag(RequestTrace.class);
    }

    @Nullable
    public static RequestTrace fromCall(@NonNull Call call) {
        Request request = call.request();
        return request.tag(RequestTrace.class);
    }

    public long getResponseBodyFlow() {
        if (usesTransCall()) {
            return transCall.getResponseBodyFlow();
        } else {
            return attempt.getRequestTiming().responseBodyFlow;
        }
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public boolean isReused() {
        return reused;
    }

    public void setReused(boolean reused) {
        this.reused = reused;
    }

    public void start(Call call) {
        // The body runs on the first call, while startTime is still 0, or when the call's cancel
        // state differs from the stored one; otherwise it does nothing. Example: a first call at
        // uptime 5000 sets startTime to 5000, and a repeat call with the same cancel state keeps
        // 5000.
        if (startTime == 0 || call.isCanceled() != this.canceled) {
            attempt.reset();
            // An existing request is kept, so only the first start ever captures it.
            if (request == null) {
                request = call.request();
            }

            startTime = SystemClock.uptimeMillis();
            method = request.method();
            transCall.setStartTime(startTime);
            this.canceled = call.isCanceled();
            StatUtil.onCallStart(call, this.request);
        }
    }

    public EventListener getEventListener() {
        return eventListener;
    }

    public void setEventListener(EventListener listener) {
        this.eventListener = listener;
    }

    public void fail(Call call, IOException e) {
        // Calling start first means a failure that arrives before any start still gets a start
        // time, method and request.
        start(call);
        attempt.setFailure(e);
    }

    @NonNull
    public TransCall getTransCall() {
        return transCall;
    }

    public String getTimeline() {
        if (usesTransCall()) {
            return transCall.getTimeline(baseTime);
        } else {
            return attempt.getTimelineJson(baseTime);
        }
    }

    public boolean usesTransCall() {
        return transCall.isActive();
    }

    public long getStartTime() {
        return startTime;
    }

    public Request getRequest() {
        return request;
    }

    public long getRequestBodyFlow() {
        if (usesTransCall()) {
            return transCall.getRequestBodyFlow();
        } else {
            return attempt.getRequestBodyTiming().requestBodyFlow;
        }
    }

    public String getRemoteHost() {
        if (usesTransCall()) {
            return transCall.getRemoteHost();
        } else {
            java.net.InetAddress address = getAttempt().getConnectionInfo().remoteAddress;
            return address != null ? address.getHostName() : null;
        }
    }

    public void setBaseTime(long baseTime) {
        // Only the current attempt's slot 0 is stamped. Attempts already stored in the list keep
        // their own slot 0.
        this.baseTime = baseTime;
        attempt.recordStart(baseTime);
    }

    /**
     * 是否取消
     *
     */
    public boolean isCanceled() {
        // True when the flag is set, or when the current attempt's failure message contains
        // "Canceled", matched case-sensitively as a substring.
        return canceled || (attempt.getFailure() != null && attempt.getFailure().getMessage() != null
                && attempt.getFailure().getMessage().contains("Canceled"));
    }

    @NonNull
    public AttemptRecord getAttempt() {
        return attempt;
    }

    @NonNull
    public List<AttemptRecord> getAttempts() {
        return attempts;
    }

    public int getAttemptCount() {
        // Example: a transCall with an attempt plus two stored records gives 3.
        int base = transCall.hasAttempt() ? 1 : 0;
        return base + attempts.size();
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void addAddress(String address) {
        addresses.add(address);
    }

    public void addHost(String host) {
        // Every host is logged, including repeats, though the set keeps each host only once.
        NetLogger.debug(tag, "hostRecord host = " + host);
        hosts.add(host);
    }

    /**
     * 记录取消事件
     *
     */
    public void markCanceled(@NonNull Call call) {
        // The call argument is not used; only the flag changes.
        canceled = true;
    }

    public int getExtraCount() {
        // Counts distinct entries beyond the first. Example: 3 hosts and 1 address give max(2, 0)
        // = 2, and both sets empty give -1.
        return Math.max(hosts.size() - 1, addresses.size() - 1);
    }

    public long getStartOffset() {
        // Example: a baseTime of 1000 and startTime of 1200 give 200.
        return startTime - baseTime;
    }

    public long getDuration() {
        // endTime defaults to 0, so before setEndTime this is -baseTime.
        return endTime - baseTime;
    }

    public String getMethod() {
        return method;
    }

    public long getBaseTime() {
        return baseTime;
    }
}
