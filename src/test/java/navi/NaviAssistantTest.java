/*
 * Checks that NaviAssistant loads its engine through META-INF/services and passes events to it
 * along with a TTS. The recording AssistantTts logs each speak and stop call in order. This shows
 * that an event with no reply speaks nothing and that a second stop adds nothing.
 */
package navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.map.sdk.assistant.business.AssistantEvent;
import com.didi.map.sdk.assistant.business.AssistantTts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NaviAssistantTest {

    /** The engine registered in META-INF/services is found, speaks the event's reply and is stopped. */
    @Test
    public void loadedEngineHandlesEventAndStops() {
        final List<String> calls = new ArrayList<>();
        AssistantTts tts = new AssistantTts() {
            @Override
            public void speak(String text) {
                calls.add("speak " + text);
            }

            @Override
            public void stop() {
                calls.add("stop");
            }
        };
        NaviAssistant assistant = NaviAssistant.getInstance();
        // The singleton's engine must be the one whose type is DRIVER.
        assertEquals(NaviAssistant.DRIVER, assistant.engine.getType());

        assistant.handle(new AssistantEvent("navigate", "Route to the airport"), tts);
        // An event with null reply text produces no speak call.
        assistant.handle(new AssistantEvent("noop", null), tts);
        assistant.stop();
        assertEquals("[speak Route to the airport, stop]", calls.toString());

        assistant.stop();
        // The repeated stop adds no call, so the list stays at two entries.
        assertTrue(calls.size() == 2);
    }
}
