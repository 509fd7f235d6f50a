/*
 * Turns OkHttp's per-call event callbacks into uptime timestamps in a RequestTrace. FACTORY gives
 * a call a listener only when a trace is found for it, and each callback stamps the trace's
 * current AttemptRecord. A failed connect swaps in a new current attempt, so later stamps land
 * there while the failed one stays in trace.attempts. callStart sets the base time, and callEnd or
 * callFailed sets the end time.
 */
package c60;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Response;

/**
 * Records the OkHttp events of a call into the RequestTrace that its request carries, one slot per
 * event in the order OkHttp reports them (slot 5 is the connect start, as AttemptRecord reads it).
 */
public class TraceEventListener extends EventListener {
    public static final EventListener.Factory FACTORY = call -> {
        RequestTrace trace = RequestTrace.fromCall(call);
        // Calls without a trace get EventListener.NONE, so they record nothing and never reach a
        // null trace.
        return trace == null ? EventListener.NONE : new TraceEventListener(trace);
    };

    private final RequestTrace trace;

    public TraceEventListener(RequestTrace trace) {
        this.trace = trace;
    }

    private void record(int slot) {
        // uptimeMillis never goes backward, so differences between slots are durations; the stamp
        // goes to whichever attempt is current at that moment.
        trace.getAttempt().recordEvent(slot, SystemClock.uptimeMillis());
    }

    @Override
    public void callStart(@NonNull Call call) {
        trace.setBaseTime(SystemClock.uptimeMillis());
        trace.start(call);
    }

    @Override
    public void proxySelectStart(@NonNull Call call, @NonNull okhttp3.HttpUrl url) {
        record(AttemptRecord.EVENT_SLOT_1);
    }

    @Override
    public void proxySelectEnd(@NonNull Call call, @NonNull okhttp3.HttpUrl url, @NonNull List<Proxy> proxies) {
        record(AttemptRecord.EVENT_SLOT_2);
    }

    @Override
    public void dnsStart(@NonNull Call call, @NonNull String domainName) {
        // Runs on every DNS lookup of the call, so a call that looks up more than once passes each
        // name to addHost.
        trace.addHost(domainName);
        record(AttemptRecord.EVENT_SLOT_3);
    }

    @Override
    public void dnsEnd(@NonNull Call call, @NonNull String domainName, @NonNull List<InetAddress> addresses) {
        record(AttemptRecord.EVENT_SLOT_4);
    }

    @Override
    public void connectStart(@NonNull Call call, @NonNull InetSocketAddress address, @NonNull Proxy proxy) {
        // Each connect passes its target IP to addAddress, so a call that tries several addresses
        // reports each one.
        trace.addAddress(address.getAddress().getHostAddress());
        record(AttemptRecord.EVENT_SLOT_5);
    }

    @Override
    public void secureConnectStart(@NonNull Call call) {
        record(AttemptRecord.EVENT_SLOT_6);
    }

    @Override
    public void secureConnectEnd(@NonNull Call call, @Nullable Handshake handshake) {
        if (handshake != null) {
            trace.getAttempt().setHandshake(handshake);
        }
        record(AttemptRecord.EVENT_SLOT_7);
    }

    @Override
    public void connectEnd(@NonNull Call call, @NonNull InetSocketAddress address, @NonNull Proxy proxy, @Nullable Protocol protocol) {
        trace.getAttempt().setConnection(address, proxy, protocol);
        record(AttemptRecord.EVENT_SLOT_8);
    }

    /** A failed connect ends this attempt: the next one keeps the slots before the connect. */
    @Override
    public void connectFailed(@NonNull Call call, @NonNull InetSocketAddress address, @NonNull Proxy proxy, @Nullable Protocol protocol, @NonNull IOException e) {
        AttemptRecord failed = trace.getAttempt();
        failed.setFailure(e);
        failed.recordEvent(AttemptRecord.EVENT_SLOT_20, SystemClock.uptimeMillis());
        trace.attempts.add(failed);
        // For example, with slots 1 to 4 stamped by proxy selection and DNS, the new attempt
        // starts with those, and the next connectStart stamps slot 5 on it rather than on the
        // failed one.
        trace.attempt = failed.getNextOrCopy(AttemptRecord.EVENT_SLOT_5);
        failed.setNext(trace.attempt);
        // One increment per failed connect: two failed addresses followed by a working third leave
        // a retry count of 2.
        trace.setRetryCount(trace.getRetryCount() + 1);
    }

    @Override
    public void connectionAcquired(@NonNull Call call, @NonNull Connection connection) {
        // Compares the acquired connection with the request URL's host, which can differ when a
        // pooled connection is reused.
        trace.getAttempt().checkHostMismatch(connection, trace, call.request().url().host());
        trace.getAttempt().setProtocol(connection.protocol().toString());
        record(AttemptRecord.EVENT_SLOT_9);
    }

    @Override
    public void requestHeadersStart(@NonNull Call call) {
        trace.getAttempt().setRequestStart(call, SystemClock.uptimeMillis());
        record(AttemptRecord.EVENT_SLOT_10);
    }

    @Override
    public void requestHeadersEnd(@NonNull Call call, @NonNull okhttp3.Request request) {
        record(AttemptRecord.EVENT_SLOT_11);
    }

    @Override
    public void requestBodyStart(@NonNull Call call) {
        trace.getAttempt().setRequestBodyStart(call, SystemClock.uptimeMillis());
        record(AttemptRecord.EVENT_SLOT_12);
    }

    @Override
    public void requestBodyEnd(@NonNull Call call, long byteCount) {
        // Request body bytes go into the request body timing, while responseBodyEnd puts response
        // body bytes into the request timing object.
        trace.getAttempt().getRequestBodyTiming().requestBodyFlow = byteCount;
        record(AttemptRecord.EVENT_SLOT_13);
    }

    @Override
    public void responseHeadersStart(@NonNull Call call) {
        record(AttemptRecord.EVENT_SLOT_14);
    }

    @Override
    public void responseHeadersEnd(@NonNull Call call, @NonNull Response response) {
        trace.getAttempt().setResponseCode(response);
        record(AttemptRecord.EVENT_SLOT_15);
    }

    @Override
    public void responseBodyStart(@NonNull Call call) {
        record(AttemptRecord.EVENT_SLOT_16);
    }

    @Override
    public void responseBodyEnd(@NonNull Call call, long byteCount) {
        trace.getAttempt().getRequestTiming().responseBodyFlow = byteCount;
        record(AttemptRecord.EVENT_SLOT_17);
    }

    @Override
    public void connectionReleased(@NonNull Call call, @NonNull Connection connection) {
        record(AttemptRecord.EVENT_SLOT_18);
    }

    @Override
    public void callEnd(@NonNull Call call) {
        record(AttemptRecord.EVENT_SLOT_19);
        trace.setEndTime(SystemClock.uptimeMillis());
    }

    @Override
    public void callFailed(@NonNull Call call, @NonNull IOException e) {
        trace.fail(call, e);
        // A failed call stamps slot 21 instead of 19 and still sets an end time.
        record(AttemptRecord.EVENT_SLOT_21);
        trace.setEndTime(SystemClock.uptimeMillis());
    }

    @Override
    public void canceled(@NonNull Call call) {
        // A cancel sets no end time here, unlike callEnd and callFailed.
        trace.markCanceled(call);
        record(AttemptRecord.EVENT_SLOT_22);
    }
}
