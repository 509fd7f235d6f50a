/*
 * Checks that RPC services built by RpcServiceFactory against a local MockWebServer send the
 * expected request and pass the reply to one shared callback. Each test queues one response and
 * calls a service method. It then reads the recorded request and polls the main looper until the
 * callback has written answer[0]. Success stores the body and failure stores the word "failed", so
 * one slot tells both outcomes apart.
 */
package com.peltelin.driver.acct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.didichuxing.security.eid.bean.RecordParam;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import eid.EidService;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import yd.PayInfoService;

@RunWith(RobolectricTestRunner.class)
public class AcctRpcTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Holds the callback's result. null means no callback has run yet, which is what awaitAnswer
     * polls for.
     */
    private final String[] answer = new String[1];

    @After
    public void tearDown() throws IOException {
        server.shutdown();
    }

    private final RpcService.Callback<String> callback = new RpcService.Callback<String>() {
        @Override public void onSuccess(String result) { answer[0] = result; }
        @Override public void onFailure(IOException e) { answer[0] = "failed"; }
    };

    /**
     * Polls up to 200 times at 10 ms each, about 2 s, and idles the main looper each round so
     * callbacks posted there can run. On timeout it returns quietly and leaves the following
     * assertEquals to fail.
     */
    private void awaitAnswer() throws InterruptedException {
        for (int i = 0; i < 200 && answer[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void freePayInfoIsFetchedWithItsParams() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"signed\":0}"));
        PayInfoService service = RpcServiceFactory.newRpcService(PayInfoService.class, server.url("/").toString());
        service.fetchFreePayInfo(Collections.singletonMap("order_id", "o1"), callback);
        // takeRequest returns null if nothing arrives within 2 s, so a missing call shows up as a
        // NullPointerException on the next line.
        RecordedRequest request = server.takeRequest(2, TimeUnit.SECONDS);
        assertEquals("/freepay/info?order_id=o1", request.getPath());
        awaitAnswer();
        assertEquals("{\"signed\":0}", answer[0]);
    }

    @Test
    public void eidRecordIsPostedAndAServerErrorFails() throws Exception {
        // A 500 reply must reach onFailure, so the answer is "failed" rather than a body.
        server.enqueue(new MockResponse().setResponseCode(500));
        EidService service = RpcServiceFactory.newRpcService(EidService.class, server.url("/").toString());
        service.uploadRecord(new RecordParam(), Collections.emptyMap(), callback);
        RecordedRequest request = server.takeRequest(2, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        // startsWith lets the path carry a query string after it.
        assertTrue(request.getPath().startsWith("/sec/risk-gateway/common/dd_eid_record"));
        awaitAnswer();
        assertEquals("failed", answer[0]);
    }
}
