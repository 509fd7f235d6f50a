/*
 * Tests the serving page's assistant presenter: the order in which status reaches listeners, the
 * gates in onCreate, the account info sent to the voice engine, how action results and driver
 * questions become spoken replies, device actions, resource download, permissions and the keyboard
 * view. JUnit builds a fresh instance for each test, so each test gets a new plain activity and
 * presenter. The navi delegate and the listeners write into the heard list, and tests assert its
 * exact order. Session helpers wake the speech client, give it input, then poll the main looper
 * until the voice manager drops its overlay presenter.
 */
package com.didi.map.sdk.assistant.orange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;

import com.didi.map.sdk.assistant.business.AssistantEvent;
import com.didi.map.sdk.assistant.business.AssistantTts;
import com.didi.map.sdk.assistant.business.VoiceManager;
import com.didi.map.sdk.assistant.nav.ActionExecResult;
import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.setting.sdk.MapSettingHelper;
import com.didi.sdk.business.api.LoginApi;
import com.didichuxing.apollo.sdk.Apollo;
import com.peltelin.driver.order_serving.ServingActivity;
import com.peltelin.driver.order_serving.ServingOrangePresenter;
import com.xiaoju.didispeech.client.DriverSpeechServer;
import com.xiaoju.didispeech.factory.AssistantClient;

import d6.VoiceViewPresenter;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import navi.NaviAssistant;
import navi.NaviEngine;
import ug.ServingManager;
import usercenter.UserManager;
import voiceengine.VoiceEngine;

@RunWith(RobolectricTestRunner.class)
public class BaseOrangePresenterTest {
    private final Activity page = Robolectric.buildActivity(Activity.class).setup().get();
    private final ServingOrangePresenter presenter = new ServingOrangePresenter(page);
    private final List<String> heard = new ArrayList<>();
    /**
     * Reports a fixed location at 48, 11. Each status change is recorded with the presenter's
     * stored status at that moment, which shows the status is stored before the delegate hears it.
     */
    private final NaviDelegate navi = new NaviDelegate() {
        @Override public void onPermissionDenied() { heard.add("denied"); }
        @Override public Latlng getCurrentLocation() { return new Latlng(48, 11); }
        @Override public void onStatusChanged(int status) { heard.add("navi " + status + "/" + presenter.getStatus()); }
    };

    @After
    public void end() {
        presenter.onDestroy();
        VoiceManager.getInstance().stop();
        LoginApi.getInstance().logout();
        MapSettingHelper.setAssistantDisabled(page, false);
    }

    /** Listeners hear a status after it is stored; 200, 300, 400 and 500 keep the assistant from resuming. */
    @Test
    public void statusReachesListenersAfterItIsStoredAndBlocksResuming() {
        presenter.onCreate(new IOrangePresenter.CreateParams(navi, null, null));
        // Setting the listener calls onPresenterAttached at once with this presenter, which is why
        // "attached true" comes first in heard.
        presenter.setStatusListener(new OrangeStatusListener() {
            @Override public void onPresenterAttached(IOrangePresenter p) { heard.add("attached " + (p == presenter)); }
            @Override public void setStatus(int status) { heard.add("listener " + status + "/" + presenter.getStatus()); }
        });
        assertTrue(presenter.canResumeAssistant());
        // Each of 200, 300, 400 and 500 blocks resuming; STATUS_ON (100 in the expected list)
        // lifts the block again.
        for (int status : new int[] {200, 300, 400, 500}) {
            presenter.setStatus(status);
            assertFalse(presenter.canResumeAssistant());
        }
        presenter.setStatus(ServingOrangePresenter.STATUS_ON);
        assertTrue(presenter.canResumeAssistant());
        // For every status the listener hears it before the navi delegate, and both already see
        // the new value stored.
        assertEquals("[attached true, listener 200/200, navi 200/200, listener 300/300, navi 300/300, listener 400/400, navi 400/400, "
                + "listener 500/500, navi 500/500, listener 100/100, navi 100/100]", heard.toString());
        // getLocation comes from the delegate's fixed 48, 11.
        assertEquals(48, presenter.getLocation().latitude, 0);
    }

    /** Without params nothing is set up; with the assistant off in the map settings it never starts and stays blocked. */
    @Test
    public void onCreateWithoutParamsOrWithTheAssistantOff() {
        presenter.onCreate(null);
        // With null params onCreate does no setup, not even registering on the event bus.
        assertFalse(EventBus.getDefault().isRegistered(presenter));

        MapSettingHelper.setAssistantDisabled(page, true);
        presenter.onCreate(new IOrangePresenter.CreateParams(null, null, null));
        presenter.onResume();
        assertFalse(presenter.isInitialized());
        // With the switch off, onCreate sets status 400, so resuming stays blocked and the client
        // is never woken from idle.
        assertEquals(400, presenter.getStatus());
        assertEquals(AssistantClient.STATE_IDLE, client().getState());
    }

    /** The account's product id and key go to the engine at create and again on each login or logout, until destroy. */
    @Test
    public void accountChangesResendTheAccountInfo() {
        UserManager.AccountInfo account = UserManager.getInstance().getAccountInfo();
        // The shared account object is changed in place; each send reads its current values.
        account.productId = 7;
        account.accKey = "k1";
        presenter.onCreate(new IOrangePresenter.CreateParams(null, null, null));
        assertEquals("7", lastInfo().productId);
        // The request built at create carries product id "7" and request type "2".
        assertEquals("2", lastInfo().requestType);

        account.accKey = "k2";
        LoginApi.getInstance().login("u1", "138", "ticket", null);
        // Login sends the info again and picks up the changed key.
        assertEquals("k2", lastInfo().accKey);

        presenter.onDestroy();
        account.accKey = "k3";
        LoginApi.getInstance().logout();
        // After destroy, logout sends nothing, so the last request still holds k2.
        assertEquals("k2", lastInfo().accKey);
    }

    /**
     * On the serving page, what the driver asks goes to the map assistant; its reply is queued,
     * synthesized and spoken, then the session ends and the map assistant stops. A question it
     * gives no reply to gets the fail text.
     */
    @Test
    public void theServingPagesAssistantSpeaksTheMapAssistantsReply() throws Exception {
        ServingManager.getInstance().getService().startOrder("o1", "push", true, null, null);
        // Starting an order launches the serving activity, and the test builds that activity from
        // the launched intent.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<ServingActivity> serving = Robolectric.buildActivity(ServingActivity.class, next).setup();
        AssistantClient client = DriverSpeechServer.getInstance(page).createClient("mapClient");
        NaviAssistant assistant = NaviAssistant.getInstance();
        NaviEngine engine = assistant.engine;
        // The wrapper records each question and stop and still passes them to the real engine; the
        // finally block puts the real engine back.
        assistant.engine = new NaviEngine() {
            @Override public void handle(AssistantEvent event, AssistantTts tts) { heard.add("asked " + event.action); engine.handle(event, tts); }
            @Override public void stop() { heard.add("stop"); engine.stop(); }
            @Override public String getType() { return engine.getType(); }
        };
        try {
            // An AssistantEvent carries its own reply, and that reply is what gets spoken.
            assertEquals("音量已调大", ended(client, new AssistantEvent("把音量调大", "音量已调大")));
            serving.pause().resume();
            // A plain string question gets no reply, so the fail text is spoken; it is asked after
            // the page has been paused and resumed.
            assertEquals("抱歉，执行失败，请重试", ended(client, "今天天气怎么样"));
            // The engine is stopped once after each session.
            assertEquals("[asked 把音量调大, stop, asked 今天天气怎么样, stop]", heard.toString());
        } finally {
            assistant.engine = engine;
            serving.pause().stop().destroy();
            ServingManager.getInstance().resetServing();
        }
    }

    /** The skip text is said when given, else the fail text, else a default; the session then ends. A finished session hears nothing. */
    @Test
    public void actionResultsSaySkipOrFailTextThenEndTheSession() throws Exception {
        // The skip text wins when set, a null skip falls back to the fail text, and an empty skip
        // with a null fail gives the default text.
        assertEquals("音量已是最大", said(result("音量已是最大", "调节失败")));
        assertEquals("调节失败", said(result(null, "调节失败")));
        assertEquals("抱歉，执行失败，请重试", said(result("", null)));

        ActionResult late = result(null, null);
        // With no session open, nothing is spoken and no overlay appears, yet the result's fail
        // text is filled with the default.
        presenter.handleActionResult(late);
        assertNull(VoiceManager.getInstance().currentPresenter());
        assertEquals("抱歉，执行失败，请重试", late.actionFailTts);
    }

    /** 1 when the level is already there, 0 when it is changed, 2 when it can't be read or written. */
    @Test
    public void deviceActionsReportWhetherTheyChangedTheLevel() {
        AudioManager audio = (AudioManager) page.getSystemService(Activity.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Starting at max - 1, the first checkNavModeAllowed raises the volume to max and reports
        // 0; the second finds it already there and reports 1.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max - 1, 0);
        assertEquals(0, exec(presenter::checkNavModeAllowed));
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(1, exec(presenter::checkNavModeAllowed));
        // checkLocationStatus lowers music volume to 0 and reports a change.
        assertEquals(0, exec(presenter::checkLocationStatus));
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // checkPhoneStatus reports 2 here, before any brightness value has been stored.
        assertEquals(2, exec(presenter::checkPhoneStatus));
        Settings.System.putInt(page.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 100);
        assertEquals(0, exec(presenter::checkMicStatus));
        // From a stored 100, checkMicStatus moves brightness to 125 and reports 0.
        assertEquals(125, Settings.System.getInt(page.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        assertEquals(0, exec(presenter::checkStorageStatus));
        // After checkStorageStatus reports a change, checkMicStatus reports 1.
        assertEquals(1, exec(presenter::checkMicStatus));
    }

    /** Missing speech resources are downloaded at create; once all are there the engine starts. */
    @Test
    public void missingResourcesAreDownloadedThenTheEngineStarts() throws Exception {
        MockWebServer server = new MockWebServer();
        // One queued body, which is served as the wake resource.
        server.enqueue(new MockResponse().setBody("wake-model"));
        server.start();
        JSONArray list = new JSONArray().put(new JSONObject().put("resType", "assistant_wake")
                .put("url", server.url("/res/wake").toString()).put("version", 1));
        // The toggle's params hold the resource list as a JSON string inside a JSON object, with
        // one assistant_wake entry of version 1 pointing at the mock server.
        Apollo.setToggle("Android_detect_res_download", true, new JSONObject().put("resList", list.toString()));
        VoiceEngine engine = VoiceEngine.getInstance(page);
        assertFalse(engine.isResourceReady(page));

        presenter.onCreate(new IOrangePresenter.CreateParams(null, null, null));
        // Polls up to 100 times at 50 ms (about five seconds), idling the main looper each round
        // so that posted work runs.
        for (int i = 0; i < 100 && !engine.isInitialized(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(engine.isInitialized());
        assertTrue(engine.isResourceReady(page));
        // The download went to the path listed in the toggle.
        assertEquals("/res/wake", server.takeRequest().getPath());
        server.shutdown();
        Apollo.clear();
    }

    /** Only a refused mic on request 1004 reaches the navigation side. */
    @Test
    public void aRefusedMicIsReported() {
        presenter.onCreate(new IOrangePresenter.CreateParams(navi, null, null));
        String[] mic = {Manifest.permission.RECORD_AUDIO};
        // Granted on 1004 and denied on 1005 are both ignored; only the denial on 1004 calls
        // onPermissionDenied.
        presenter.onRequestPermissionsResult(1004, mic, new int[] {PackageManager.PERMISSION_GRANTED});
        presenter.onRequestPermissionsResult(1005, mic, new int[] {PackageManager.PERMISSION_DENIED});
        presenter.onRequestPermissionsResult(1004, mic, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("[denied]", heard.toString());
    }

    /** The keyboard view goes only on a live page, once however often it is attached. */
    @Test
    public void theKeyboardViewIsAttachedOnceToALivePage() {
        // The instance initializer swaps the context for the application, which is not a page, so
        // attaching fails.
        assertFalse(new ServingOrangePresenter(page) {{ context = RuntimeEnvironment.getApplication(); }}.attachKeyboardView(null));
        assertTrue(presenter.attachKeyboardView(null));
        // A second attach still returns true but adds no second view, as the count of 1 below
        // shows.
        assertTrue(presenter.attachKeyboardView(null));
        ViewGroup content = page.findViewById(android.R.id.content);
        int found = 0;
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i).getId() == com.didi.map.sdk.assistant.R.id.ddvoice_orange_icon_on_keyboard_id) found++;
        }
        assertEquals(1, found);
    }

    /**
     * Lets the presenter's device-check methods be passed as method references.
     */
    private interface Action {
        void run(ActionExecResult result);
    }

    private static int exec(Action action) {
        ActionExecResult result = new ActionExecResult();
        // Starts at -1, so a method that never sets the status shows -1 instead of passing for a
        // change (0).
        result.exeStatus = -1;
        action.run(result);
        return result.exeStatus;
    }

    private static ActionResult result(String skip, String fail) {
        // Every result uses the volume_up action; only the two texts vary.
        ActionResult result = new ActionResult("volume_up", null, null);
        result.actionSkipTts = skip;
        result.actionFailTts = fail;
        return result;
    }

    /** Wakes the assistant, hands it the result, and returns what it said once the session ended. */
    private String said(ActionResult result) throws InterruptedException {
        VoiceManager.getInstance().start(page, "serving", "hi");
        client().serverWakeUp();
        VoiceViewPresenter overlay = VoiceManager.getInstance().currentPresenter();
        presenter.handleActionResult(result);
        // The overlay is speaking right after the result is handled, before the session has ended.
        assertEquals(VoiceViewPresenter.STATUS_SPEAKING, overlay.getStatus());
        awaitSessionEnd();
        // The overlay presenter is kept from before the session ended, so its spoken text can
        // still be read.
        return overlay.speakText;
    }

    /** Wakes the assistant, gives it the driver's question, and returns what it said once the session ended. */
    private static String ended(AssistantClient client, Object asked) throws InterruptedException {
        client.serverWakeUp();
        VoiceViewPresenter overlay = VoiceManager.getInstance().currentPresenter();
        // asked is either an AssistantEvent with its own reply or a plain question string.
        client.serverResult(asked, true);
        awaitSessionEnd();
        return overlay.speakText;
    }

    private static void awaitSessionEnd() throws InterruptedException {
        // Up to 200 rounds of 10 ms (about two seconds); if the session is still open after that,
        // the assertion below fails.
        for (int i = 0; i < 200 && VoiceManager.getInstance().currentPresenter() != null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(VoiceManager.getInstance().currentPresenter());
    }

    private AssistantClient client() {
        return DriverSpeechServer.getInstance(page).createClient("mapClient");
    }

    private static voiceengine.InfoRequest lastInfo() {
        // The engine keeps the last info request it was sent; here it is looked up through the
        // application context.
        return VoiceEngine.getInstance(RuntimeEnvironment.getApplication()).getLastInfoRequest();
    }
}
