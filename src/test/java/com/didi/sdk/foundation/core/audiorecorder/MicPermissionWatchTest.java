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
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService;
import com.peltelin.driver.HomeActivity;
import com.peltelin.driver.app.third.audiorecorder.AudioRecorderInitHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MicPermissionWatchTest {

    @After
    public void logout() {
        LoginApi.getInstance().logout();
        AudioRecorderInitHelper.INSTANCE.onOnlineStateChanged(false, true);
    }

    /**
     * The recorder starts with the app. Online and logged in without the microphone, the watch shows
     * its dialog on the page on top; the driver can't record, and the recorder says why.
     */
    @Test
    public void deniedMicShowsTheDialogOnTheTopPage() {
        Robolectric.buildActivity(HomeActivity.class).setup();
        AudioRecorderInitHelper.INSTANCE.onOnlineStateChanged(true, false);
        LoginApi.getInstance().login("1001", "13800000000", "ticket", "260");
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        String text = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertEquals(RuntimeEnvironment.getApplication().getString(
                R.string.hh_mic_permission_tips_dialog_content_for_auto_end_off), text);
        assertFalse(AudioRecordService.getInstance().isMicEnabled());
        assertFalse(AudioRecordService.getInstance().startRecord("serving"));
    }

    /** With the microphone granted, recording starts and stops, and no dialog is shown. */
    @Test
    public void grantedMicRecords() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Robolectric.buildActivity(HomeActivity.class).setup();
        AudioRecorderInitHelper.INSTANCE.onOnlineStateChanged(true, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        assertTrue(AudioRecordService.getInstance().startRecord("serving"));
        assertTrue(AudioRecordService.getInstance().isRecording());
        assertTrue(AudioRecordService.getInstance().stopRecord().getName().startsWith("serving_"));
        assertFalse(AudioRecordService.getInstance().isRecording());
    }
}
