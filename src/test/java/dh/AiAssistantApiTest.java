package dh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.sdk.business.api.NetHostProvider;
import com.didi.sdk.business.core.ai_assistant.model.AiRecommendResponse;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class AiAssistantApiTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** A call posts to the agent API with the driver's city and position, and its reply comes back parsed. */
    @Test
    public void recommendGoesToTheAgentApi() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"errmsg\":\"ok\"}"));
        server.start();
        NetHostProvider.getInstance().setHost(server.url("/").toString());
        AtomicReference<AiRecommendResponse> got = new AtomicReference<>();
        AiAssistantApi.INSTANCE.getRecommend(new NetRequestCallback<AiRecommendResponse>() {
            @Override public void onReceiveResponse(String id, AiRecommendResponse response) { got.set(response); }
            @Override public void onReceiveError(String id, BaseNetResponse response) { }
        });
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/biz-api/v2/agent/dSessionRecommend", request.getRequestUrl().encodedPath());
        assertEquals(3, request.getRequestUrl().queryParameterNames().size());
        for (int i = 0; i < 50 && got.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("ok", got.get().errmsg);
    }
}
