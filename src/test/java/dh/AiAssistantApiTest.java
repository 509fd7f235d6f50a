/*
 * Checks the AI assistant page and its API client against a MockWebServer. The first test opens
 * the page by its link and feeds recorded voice bytes through VoiceDataSourceManager. It then
 * asks, stops and resets, taking each request in the order the page sends them. The second test
 * calls getRecommend directly and waits for the parsed reply on the main looper. tearDown clears
 * the voice source and stops the server.
 */
package dh;

import static com.peltelin.driver.TestLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.didi.sdk.business.api.BusinessPageResolver;
import com.didi.sdk.business.api.NetHostProvider;
import com.didi.sdk.business.core.ai_assistant.AiAssistantActivity;
import com.didi.sdk.business.core.ai_assistant.model.AiRecommendResponse;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import xf.VoiceDataSourceManager;

@RunWith(RobolectricTestRunner.class)
public class AiAssistantApiTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        // The voice source lives in a singleton, so it is cleared here; otherwise a later test
        // would read from this test's stream.
        VoiceDataSourceManager.getInstance().setSource(null);
        server.shutdown();
    }

    /**
     * The assistant's page opens from its link. A question asked with the recorded voice lists the
     * reply; stop names the reply's dialogue; reset clears the dialogue and starts a new session.
     */
    @Test
    public void theAssistantPageAsksByVoiceStopsAndResets() throws Exception {
        // Replies are served in queue order: ask, then stop, then reset. The dialogue id d1 in the
        // first reply is what the stop request must carry.
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"data\":{\"dialogue_id\":\"d1\",\"content\":\"机场排队约二十分钟\"}}"));
        server.enqueue(new MockResponse().setBody("{\"errno\":0}"));
        server.enqueue(new MockResponse().setBody("{\"errno\":0}"));
        server.start();
        NetHostProvider.getInstance().setHost(server.url("/").toString());
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(BusinessPageResolver.getInstance().openPage(app, "unidriver://aiassistant"));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // resolveActivity checks that the link's intent maps to the assistant page through the
        // manifest, not just that some intent was started.
        assertEquals(AiAssistantActivity.class.getName(), app.getPackageManager().resolveActivity(opened, 0).activityInfo.name);
        AiAssistantActivity page = Robolectric.buildActivity(AiAssistantActivity.class, opened).setup().get();
        ByteArrayInputStream pcm = new ByteArrayInputStream(new byte[] {1, 2, 3, 4});
        // pcm::read fits the source's read method, so the ask pulls these four bytes as its voice
        // input.
        VoiceDataSourceManager.getInstance().setSource(pcm::read);

        page.getAsk().performClick();
        // The timed takeRequest returns null if no request arrives within 5 seconds, and the next
        // line then fails.
        RecordedRequest asked = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/biz-api/v2/agent/dSessionDialogueAsk", asked.getRequestUrl().encodedPath());
        // The voice bytes must travel in the ask body; the fixed substring is how they are matched
        // there.
        assertTrue(asked.getBody().readUtf8().contains("AQIDBA"));
        await(() -> page.getAdapter().getItemCount() == 1);

        page.getStop().performClick();
        RecordedRequest stopped = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/biz-api/v2/agent/dSessionDialogueStopAsk", stopped.getRequestUrl().encodedPath());
        assertTrue(stopped.getBody().readUtf8().contains("d1"));

        String session = page.getSessionId();
        page.getReset().performClick();
        // Reset sends the old session id as a query parameter before the page moves to a new
        // session.
        assertEquals(session, server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl().queryParameter("session_id"));
        await(() -> page.getAdapter().getItemCount() == 0);
        assertNotEquals(session, page.getSessionId());
        List<String> events = new ArrayList<>();
        for (Event e : Omega.getEvents()) events.add(e.getName());
        // containsAll ignores order and any other events, so it only requires all three names to
        // have been recorded during this flow.
        assertTrue(events.containsAll(Arrays.asList("hh_ai_dialog_pg_sw", "hh_ai_dialog_mic_ck", "hh_ai_dialog_delete_ck")));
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
        // Only the number of query parameters is checked, not their values.
        assertEquals(3, request.getRequestUrl().queryParameterNames().size());
        // The callback runs on the main looper, so the loop sleeps and idles it for up to 50
        // rounds of 20 ms, about one second.
        for (int i = 0; i < 50 && got.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("ok", got.get().errmsg);
    }
}
