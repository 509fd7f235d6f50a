package ax;

import static org.junit.Assert.assertEquals;

import com.didi.speechsynthesizer.config.SynthesizerConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NaviSynthesizerTest {

    /**
     * A text runs through the embedded engine and ends with its last chunk and completion (code 0);
     * an empty text ends with the engine's no-text error in the SDK's codes.
     */
    @Test
    public void synthesisCompletesOrReportsTheEngineError() {
        List<String> events = new ArrayList<>();
        NaviSynthesizer synthesizer = new NaviSynthesizer(RuntimeEnvironment.getApplication(), new SynthesizerConfig());
        synthesizer.setListener(new SynthesisListener() {
            @Override public void onProgress(SynthesizerBase s, int progress) { events.add("progress " + progress); }
            @Override public void onAudioData(SynthesizerBase s, byte[] data, boolean isLast, int type) { events.add("data last=" + isLast); }
            @Override public void onError(SynthesizerBase s, int code, String message) { events.add("end " + code); }
        });

        synthesizer.speak("前方路口左转", null);
        assertEquals("[progress 100, end 0, data last=true]", events.toString());

        events.clear();
        synthesizer.speak("", null);
        assertEquals("[end 2009]", events.toString());
    }
}
