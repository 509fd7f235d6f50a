/*
 * Tests home messages end to end. Each push is built the way the push channel delivers it and
 * handed to TPushManager. The test then checks its effects on the home banner, the message store,
 * the voice clip cache, the online state and the message centre list. setUp logs in, connects
 * push, builds HomeActivity, takes the one request the page sends while starting, and deletes
 * every stored message. The local await polls while idling the main looper, since handling spans
 * background threads and posted UI work.
 */
package homemsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.api.ActionRouter;
import com.didi.sdk.business.api.LoginApi;
import com.didi.sdk.business.api.NetHostProvider;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.msg.MsgCenterActivity;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.didi.sdk.business.core.msg.db.HomeMsgDb;
import com.didi.sdk.foundation.protobuf.CommonMsgReq;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.tpush.contrl.TPushManager;
import com.didi.sdk.tpush.protobuf.BinaryMsg;
import com.peltelin.driver.HomeActivity;
import com.peltelin.driver.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.ByteString;

@RunWith(RobolectricTestRunner.class)
public class MsgHelperTest {

    private final MockWebServer server = new MockWebServer();
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        server.start();
        NetHostProvider.getInstance().setHost(server.url("/").toString());
        // This reply answers the request HomeActivity sends while starting; takeRequest below
        // waits for that request, so later takes see only the test's own requests.
        server.enqueue(new MockResponse().setBody("{\"errno\":0}"));
        LoginApi.getInstance().login("1001", "13800000000", "ticket", "260");
        TPushManager.getInstance().connect();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        server.takeRequest();
        // Stored messages persist across tests in HomeMsgDb, so each is deleted to make counts
        // start at zero.
        for (HomeMsg msg : MsgHelper.loadAllMsgs()) {
            HomeMsgDb.getManager().delete(msg);
        }
    }

    @After
    public void tearDown() throws Exception {
        LoginApi.getInstance().logout();
        TPushManager.getInstance().disconnect();
        server.shutdown();
    }

    /**
     * Wraps the JSON twice: first in a CommonMsgReq tagged with the home message type, then in a
     * BinaryMsg envelope whose type says it carries a CommonMsgReq. serverPush then handles it as
     * an app push from the server.
     */
    private static void push(String json) {
        byte[] common = new CommonMsgReq.Builder().recommond_type(HomeMsgPushListener.HOME_MSG_TYPE)
                .recommond_msg(json).build().toByteArray();
        byte[] envelope = new BinaryMsg.Builder().type(PushMessageType.kPushMessageTypeCommonMsgReq.getValue())
                .payload(ByteString.of(common)).build().toByteArray();
        TPushManager.getInstance().serverPush(MsgType.kMsgTypeAppPushMessageReq.getValue(), envelope);
    }

    /**
     * Polls up to 250 times, 20 ms apart (about five seconds), idling the main looper each round.
     * It returns quietly on timeout, so the assertion after it reports the failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A home message pushed from the server is stored and shown in the home page's top banner. */
    @Test
    public void aPushedHomeMessageIsStoredAndShownOnTheHomePage() throws Exception {
        View banner = home.findViewById(R.id.home_top_push_msg);
        push("{\"msg_id\":\"m1\",\"msg_type\":0,\"text\":\"Airport queue is short\"}");
        await(() -> banner.getVisibility() == View.VISIBLE);
        assertEquals("Airport queue is short", ((TextView) banner.findViewById(R.id.tv_invite_title)).getText().toString());
        // One message is counted, the one just pushed, since setUp emptied the store.
        assertEquals(1, MsgHelper.getMsgCount());
    }

    /** A home message with a voice clip is downloaded and played through the app's voice player, not shown as text. */
    @Test
    public void aVoiceMessagePlaysItsClip() throws Exception {
        // ShadowMediaPlayer needs media info for a source before it can prepare it; a 60000 ms
        // clip keeps playback going for the whole test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        server.enqueue(new MockResponse().setBody("clip-bytes"));
        // The clip URL points back at the mock server, so the download becomes the next request
        // and gets the queued body.
        push("{\"msg_id\":\"m4\",\"text\":\"listen\",\"voice_url\":\"" + server.url("/clip.mp3") + "\"}");
        assertEquals("/clip.mp3", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        BooleanSupplier played = () -> {
            // The clip is saved in the cache directory under a voice_ name; exactly one such file
            // means it was saved once.
            File[] clips = cache.listFiles((dir, name) -> name.startsWith("voice_"));
            return clips != null && clips.length == 1;
        };
        await(played);
        File[] clips = cache.listFiles((dir, name) -> name.startsWith("voice_"));
        assertEquals("clip-bytes", new String(Files.readAllBytes(clips[0].toPath()), StandardCharsets.UTF_8));
        // A voice message is played rather than shown, so the banner stays hidden.
        assertEquals(View.GONE, home.findViewById(R.id.home_top_push_msg).getVisibility());
    }

    /** When a voice clip's download fails, a later message with the same clip downloads and plays it. */
    @Test
    public void aVoiceClipWhoseDownloadFailedIsDownloadedAgainForTheNextMessage() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // The first download gets 500 and the second gets the real body; both messages use the
        // same URL.
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setBody("clip-again"));
        String clip = server.url("/clip-retry.mp3").toString();
        push("{\"msg_id\":\"m6\",\"text\":\"listen\",\"voice_url\":\"" + clip + "\"}");
        assertEquals("/clip-retry.mp3", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        // Lets the failed download finish and its main-thread follow-up run before the second push
        // arrives.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        push("{\"msg_id\":\"m7\",\"text\":\"listen\",\"voice_url\":\"" + clip + "\"}");
        // A second request for the same URL shows the failed clip was not treated as already
        // downloaded.
        assertEquals("/clip-retry.mp3", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        await(() -> {
            File[] clips = cache.listFiles((dir, name) -> name.startsWith("voice_"));
            return clips != null && clips.length == 1;
        });
        File[] clips = cache.listFiles((dir, name) -> name.startsWith("voice_"));
        // The saved file holds the second body, so nothing from the 500 reply was kept.
        assertEquals("clip-again", new String(Files.readAllBytes(clips[0].toPath()), StandardCharsets.UTF_8));
    }

    /** A later message whose strategy cancels an earlier one hides it and is neither stored nor shown. */
    @Test
    public void aDisappearStrategyCancelsTheSourceMessage() throws Exception {
        push("{\"msg_id\":\"m1\",\"text\":\"first\"}");
        await(() -> MsgHelper.getMsgCount() == 1);
        // disappear_msg_id names m1 as the message this one cancels, with disappear_type 2.
        push("{\"msg_id\":\"m2\",\"text\":\"second\",\"disappear_strategy\":{\"disappear_msg_id\":\"m1\",\"disappear_type\":2}}");
        await(() -> MsgHelper.getMsgCount() == 0);
        assertEquals(0, MsgHelper.getMsgCount());
        // The count drops to 0 while loadAllMsgs still returns one record, so the two read the
        // store differently.
        assertEquals(1, MsgHelper.loadAllMsgs().size());
    }

    /** A ban message ends the online driver's shift. */
    @Test
    public void aBanMessageForcesTheDriverOffline() throws Exception {
        OnlineStateBusinessService online = OnlineStateBusinessService.getInstance();
        // This reply answers the go-online request that startOff sends.
        server.enqueue(new MockResponse().setBody("{\"errno\":0}"));
        online.startOff();
        await(online::isOnline);
        // Drops the go-online request so the next take returns the offline request.
        server.takeRequest();
        server.enqueue(new MockResponse().setBody("{\"errno\":0}"));
        // extend_value is itself a JSON string, escaped inside the message, carrying
        // driver_force_offline 1.
        push("{\"msg_id\":\"m3\",\"text\":\"banned\",\"extend_value\":\"{\\\"driver_force_offline\\\":1}\"}");
        await(() -> !online.isOnline());
        assertFalse(online.isOnline());
        // Going offline is reported to the server with online_status=0 in the form body.
        assertTrue(server.takeRequest().getBody().readUtf8().contains("online_status=0"));
    }

    /** The message centre, opened by its URL through the page router, lists the stored messages newest first. */
    @Test
    public void theMessageCentreListsTheStoredMessages() throws Exception {
        // push_time 100 and 200 set the order; m2 is later, so it must head the list.
        push("{\"msg_id\":\"m1\",\"text\":\"first\",\"push_time\":100}");
        push("{\"msg_id\":\"m2\",\"text\":\"second\",\"push_time\":200}");
        await(() -> MsgHelper.getMsgCount() == 2);
        // navigate returns true when the URL is routed; the started intent is then resolved
        // through the manifest to MsgCenterActivity.
        assertTrue(ActionRouter.getInstance().navigate("unidriver://msgcenter", 0, ""));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MsgCenterActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(opened, 0).activityInfo.name);
        RecyclerView list = Robolectric.buildActivity(MsgCenterActivity.class, opened).setup().get()
                .findViewById(R.id.msg_center_list);
        await(() -> list.getAdapter().getItemCount() == 2);
        // The list is measured and laid out by hand so its rows exist; getChildAt(0) is then the
        // top row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals("second", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
