package com.didi.sdk.foundation.tts.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.speech.tts.TextToSpeech;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TtsPlayerTest {

    private final List<String> events = new ArrayList<>();

    private final TtsPlayer.Listener listener = new TtsPlayer.Listener() {
        @Override public void onStart(int id) { events.add("start " + id); }
        @Override public void onError(int id) { events.add("error " + id); }
        @Override public void onFinish(int id) { events.add("finish " + id); }
    };

    /**
     * The app initializes TtsPlayer at start; a text is handed on to Android's TextToSpeech and its
     * end is reported. stop cancels what is speaking: that task ends once, as finished.
     */
    @Test
    public void speaksThroughTextToSpeechAndStops() {
        assertTrue(TtsPlayer.INSTANCE.speak("前方路口右转", 7, listener));
        ShadowTextToSpeech shadow = Shadow.extract(lastEngine());
        assertEquals("前方路口右转", shadow.getLastSpokenText());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[finish 7]", events.toString());

        TtsPlayer.INSTANCE.speak("请系好安全带", 9, listener);
        TtsPlayer.INSTANCE.stop();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[finish 7, finish 9]", events.toString());
    }

    private static TextToSpeech lastEngine() {
        return ShadowTextToSpeech.getLastTextToSpeechInstance();
    }
}
