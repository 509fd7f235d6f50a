/*
 * Robolectric tests for the microphone watch and the audio recorder across login, going online and
 * serving orders. Without RECORD_AUDIO granted, going online shows an AlertDialog and recording
 * refuses to start. With it granted, recording starts and stops and writes a named file. A serving
 * order keeps recording after stopOrder for the extension saved for that order. The @After step
 * logs out, reports offline to AudioRecorderInitHelper, resets serving and stops the server,
 * because these singletons are shared with later tests.
 */
package com.didi.sdk.foundation.core.audiorecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.TextView;

import com.didi.sdk.business.api.LoginApi;
import com.didi.sdk.business.api.NetHostProvider;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService;
import com.peltelin.driver.HomeActivity;
import com.peltelin.driver.app.third.audiorecorder.AudioRecordServingCacheManager;
import com.peltelin.driver.app.third.audiorecorder.AudioRecorderInitHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import ug.ServingManager;

@RunWith(RobolectricTestRunner.class)
public class MicPermissionWatchTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void logout() throws Exception {
        LoginApi.getInstance().logout();
        AudioRecorderInitHelper.INSTANCE.onOnlineStateChanged(false, true);
        ServingManager.getInstance().resetServing();
        server.shutdown();
    }

    /**
     * The recorder starts with the app. Logged in without the microphone, going online shows the
     * watch's dialog on the page on top; the driver can't record, and the recorder says why.
     */
    @Test
    public void goingOnlineWithoutTheMicShowsTheDialogOnTheTopPage() throws Exception {
        // Both queued replies carry errno 0, so the calls answered here succeed and no intercept
        // gets in the way.
        server.enqueue(new MockResponse().setBody("{\"errno\":0}"));
        server.enqueue(new MockResponse().setBody("{\"errno\":0}"));
        server.start();
        NetHostProvider.getInstance().setHost(server.url("/").toString());
        Robolectric.buildActivity(HomeActivity.class).setup();
        LoginApi.getInstance().login("1001", "13800000000", "ticket", "260");
        shadowOf(Looper.getMainLooper()).idle();
        // Logging in alone shows no dialog; the watch acts only once the driver goes online.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        OnlineStateBusinessService.getInstance().startOff();
        // Polls for about two seconds, because going online finishes on a network thread.
        for (int i = 0; i < 100 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle lets the dialog finish showing before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        String text = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // The message is the auto-end-off variant of the microphone tip.
        assertEquals(RuntimeEnvironment.getApplication().getString(
                R.string.hh_mic_permission_tips_dialog_content_for_auto_end_off), text);
        assertFalse(AudioRecordService.getInstance().isMicEnabled());
        assertFalse(AudioRecordService.getInstance().startRecord("serving"));
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** With the microphone granted, recording starts and stops, and no dialog is shown. */
    @Test
    public void grantedMicRecords() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Reports online straight to the helper instead of through the network. With the
        // permission granted, no dialog follows.
        AudioRecorderInitHelper.INSTANCE.onOnlineStateChanged(true, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        assertTrue(AudioRecordService.getInstance().startRecord("serving"));
        assertTrue(AudioRecordService.getInstance().isRecording());
        // stopRecord returns the written file, whose name starts with the given scene followed by
        // an underscore.
        assertTrue(AudioRecordService.getInstance().stopRecord().getName().startsWith("serving_"));
        assertFalse(AudioRecordService.getInstance().isRecording());
    }

    /** A serving session is recorded; when it ends the recording goes on for the order's extension, then stops. */
    @Test
    public void servingIsRecordedUntilTheOrdersExtensionEnds() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Saves an extension for order o5. The checks below show that recording still runs at 59
        // seconds after stopOrder and has stopped by 61.
        AudioRecordServingCacheManager.INSTANCE.saveExtendDuration("o5", 3, 60);
        ServingManager.getInstance().getService().startOrder("o5", "push", false, null, null);
        assertTrue(AudioRecordService.getInstance().isRecording());

        ServingManager.getInstance().getService().stopOrder("end");
        // Idling moves the looper clock, so the delayed stop has not run yet at 59 seconds and has
        // run at 61.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertTrue(AudioRecordService.getInstance().isRecording());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(AudioRecordService.getInstance().isRecording());
    }
}
