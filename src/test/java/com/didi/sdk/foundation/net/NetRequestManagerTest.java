/*
 * Exercises NetRequestManager end to end against an OkHttp MockWebServer under Robolectric. Each
 * test points the shared host at the mock server, enqueues a canned response and fires a request
 * through sendRequest, send or request. A Recorder callback then stores the parsed response and
 * the thread it ran on in two AtomicReferences, which await polls. Assertions read back what the
 * server recorded: method, path, query, form body and headers. The last test also reads the trace
 * recovered from the returned OkHttp call.
 */
package com.didi.sdk.foundation.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.sdk.business.api.NetHostProvider;
import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class NetRequestManagerTest {

    /**
     * The first test expects phone to be filled from the JSON field of the same name, next to the
     * errno and errmsg that BaseNetResponse carries.
     */
    public static class PhoneResponse extends BaseNetResponse {
        public String phone;
    }

    private final MockWebServer server = new MockWebServer();
    /**
     * Holds whatever either callback delivered. await polls it for a non-null value, so a test
     * that sends twice must clear it in between.
     */
    private final AtomicReference<Object> result = new AtomicReference<>();
    /**
     * Thread the callback ran on, compared with the main looper's thread.
     */
    private final AtomicReference<Thread> thread = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        server.start();
        // Requests built from a path or an api name resolve against this host, so the first test
        // expects its path to be /api/dGetPhone.
        NetHostProvider.getInstance().setHost(server.url("/api").toString());
    }

    @After
    public void tearDown() throws Exception {
        // JUnit builds a new test instance for each method, so each test has its own server and
        // this releases its port.
        server.shutdown();
    }

    /**
     * Each use is an anonymous subclass. That keeps the type argument readable at runtime, and the
     * tests expect the response to be parsed into that type (PhoneResponse or BaseNetResponse).
     */
    private abstract class Recorder<T> implements NetRequestCallback<T> {
        @Override
        public void onReceiveResponse(String id, T response) {
            thread.set(Thread.currentThread());
            result.set(response);
        }

        @Override
        public void onReceiveError(String id, BaseNetResponse response) {
            thread.set(Thread.currentThread());
            result.set(response);
        }
    }

    /**
     * Polls up to 250 times at 20 ms, about 5 s. Each round runs pending main-looper tasks,
     * because callbacks posted to Robolectric's paused main looper are not delivered until it is
     * idled. On timeout it returns null, and the caller's next field access then throws.
     */
    private Object await() throws InterruptedException {
        for (int i = 0; i < 250 && result.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }

    @Test
    public void postGoesToBackendHostAndParsesIntoCallbackTypeOnMainThread() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"errmsg\":\"ok\",\"phone\":\"10086\"}"));
        // city_id goes in the query and oid in the form body. The null-valued none is expected to
        // be dropped, since the body must be exactly oid=o1.
        NetParam param = new NetParam.Builder().path("dGetPhone").addParam("oid", "o1")
                .addQueryParameter("city_id", 7).addParam("none", null).build();
        NetRequestManager.getInstance().sendRequest(param, new Recorder<PhoneResponse>() {});

        PhoneResponse response = (PhoneResponse) await();
        assertEquals("10086", response.phone);
        assertEquals("ok", response.errmsg);
        // With no thread type set, the callback is expected on the main thread; the next test asks
        // for WORKER instead.
        assertSame(Looper.getMainLooper().getThread(), thread.get());
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/api/dGetPhone?city_id=7", request.getPath());
        assertEquals("oid=o1", request.getBody().readUtf8());
        // Headers the manager adds without the test setting them; manufacturer must equal the
        // Robolectric build value.
        assertEquals("2.0", request.getHeader("signVersion"));
        assertEquals(android.os.Build.MANUFACTURER, request.getHeader("manufacturer"));
    }

    @Test
    public void getPutsParamsInQuery() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"errno\":3,\"errmsg\":\"no\"}"));
        // A full url replaces the configured host. With GET the addParam values move into the
        // query, giving /other?a=1.
        NetParam param = new NetParam.Builder().url(server.url("/other").toString())
                .requestType(NetRequestType.GET).threadType(ThreadType.WORKER).addParam("a", 1).build();
        NetRequestManager.getInstance().send(param, new Recorder<BaseNetResponse>() {});

        BaseNetResponse response = (BaseNetResponse) await();
        // errno 3 from a 200 body is passed through unchanged.
        assertEquals(3, response.errno);
        assertEquals("/other?a=1", server.takeRequest().getPath());
    }

    @Test
    public void httpErrorAndBadBodyGoToOnReceiveError() throws Exception {
        // An HTTP 503 with no body surfaces as errno 503.
        server.enqueue(new MockResponse().setResponseCode(503));
        NetRequestManager.getInstance().request(new NetParam.Builder().api("x").build(),
                new Recorder<PhoneResponse>() {});
        assertEquals(503, ((BaseNetResponse) await()).errno);

        // Cleared so that await waits for the second request and does not return the first error
        // at once.
        result.set(null);
        server.enqueue(new MockResponse().setBody("not json"));
        NetRequestManager.getInstance().request(new NetParam.Builder().api("x").build(),
                new Recorder<PhoneResponse>() {});
        BaseNetResponse error = (BaseNetResponse) await();
        // Unparseable JSON yields errno -1 and a plain BaseNetResponse, not the PhoneResponse the
        // callback asked for.
        assertEquals(-1, error.errno);
        assertSame(BaseNetResponse.class, error.getClass());
    }

    /**
     * Only forwards the request, so the trace's interceptor tree can be checked to name it.
     */
    public static class PassThrough implements okhttp3.Interceptor {
        @Override
        public okhttp3.Response intercept(Chain chain) throws java.io.IOException {
            return chain.proceed(chain.request());
        }
    }

    @Test
    public void eachRequestRecordsItsTimelineAndInterceptors() throws Exception {
        NetRequestManager.getInstance().addInterceptor(new PassThrough());
        server.enqueue(new MockResponse().setBody("{\"errno\":0}"));
        // send returns the OkHttp call, which is then used to look up this request's trace.
        okhttp3.Call call = (okhttp3.Call) NetRequestManager.getInstance().send(new NetParam.Builder()
                .requestType(NetRequestType.GET).build(), new Recorder<BaseNetResponse>() {});
        await();
        c60.RequestTrace trace = c60.RequestTrace.fromCall(call);
        // endTime may still be 0 when the callback fires, so this waits up to 100 × 20 ms for it
        // to be set.
        for (int i = 0; i < 100 && trace.endTime == 0; i++) Thread.sleep(20);

        org.json.JSONArray timeline = new org.json.JSONArray(trace.getTimeline());
        // 20 entries: the listed slots must be non-negative, while slot 6 is expected to stay -1.
        assertEquals(20, timeline.length());
        for (int slot : new int[]{3, 4, 5, 8, 9, 10, 11, 14, 15, 16, 17, 18, 19}) {
            org.junit.Assert.assertTrue("slot " + slot, timeline.getLong(slot) >= 0);
        }
        assertEquals(-1L, timeline.getLong(6));
        assertEquals(200, trace.getAttempt().getResponseCode());
        // Body flow counts the 11 bytes of {"errno":0}: one opening brace, seven characters for
        // the quoted errno, then the colon, the 0 and the closing brace.
        assertEquals(11, trace.getResponseBodyFlow());
        assertEquals("GET", trace.getMethod());
        org.junit.Assert.assertTrue(trace.getDuration() >= 0);
        // The tree's text starts with the added PassThrough class name followed by a space.
        org.junit.Assert.assertTrue(trace.tree.toString().startsWith(PassThrough.class.getName() + " "));
    }
}
