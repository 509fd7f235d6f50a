/*
 * Drives an AudioDetectPage attached to a plain FragmentActivity through its face-guidance states
 * and checks the views each state changes. The callback is a dynamic proxy that records the name
 * of every method called on it. The final assertion therefore proves that the back button caused
 * exactly one callback call and no other. Camera info is injected through ShadowCamera before the
 * rotation is read.
 */
package com.peltelin.driver.acct;

import static org.junit.Assert.assertEquals;

import android.hardware.Camera;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.security.diaudio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import tv.AudioDetectPage;
import we.ViewCallback;

@RunWith(RobolectricTestRunner.class)
public class AudioDetectPageTest {

    @Test
    public void readAloudPageGuidesTheFaceAndGoesBack() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> calls = new ArrayList<>();
        // Every call on the proxy, whatever the method, appends that method's name to calls.
        ViewCallback callback = (ViewCallback) Proxy.newProxyInstance(ViewCallback.class.getClassLoader(),
                new Class<?>[]{ViewCallback.class}, (proxy, method, args) -> calls.add(method.getName()));
        AudioDetectPage page = new AudioDetectPage();
        page.attach(host, callback);

        // Until a face is centred, the voice card stays hidden.
        page.showNotCentered();
        TextView tip = host.findViewById(R.id.onesdk_audio_detect_tip);
        assertEquals("Put your face inside the circle", tip.getText().toString());
        assertEquals(View.GONE, host.findViewById(R.id.onesdk_audio_record_voice_card).getVisibility());

        // Qualifying puts the given digits into the voice card and makes the card visible.
        page.showQualified("3 7 1 5");
        assertEquals("Face found", tip.getText().toString());
        assertEquals("3 7 1 5", ((TextView) host.findViewById(R.id.onesdk_audio_voice_txt)).getText().toString());
        assertEquals(View.VISIBLE, host.findViewById(R.id.onesdk_audio_record_voice_card).getVisibility());

        // The expected countdown text embeds the 5 passed in here.
        page.updateCountDown(5);
        assertEquals("录制中(剩余录制时间5秒)", ((TextView) host.findViewById(R.id.onesdk_audio_bottom_count_down)).getText().toString());

        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        // Camera id 0 is registered as a front camera at 270 degrees, and getRotation is expected
        // to return that orientation unchanged.
        ShadowCamera.addCameraInfo(0, front);
        assertEquals(270, page.getRotation());

        host.findViewById(R.id.audio_detect_back).performClick();
        assertEquals("[onBackPressed]", calls.toString());
    }
}
