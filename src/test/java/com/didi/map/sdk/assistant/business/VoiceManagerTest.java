/*
 * Drives the voice manager through one wake-up session on the home page. The test fetches the
 * speech server's map client by name and calls its server-side callbacks directly to simulate a
 * wake-up and a recognition result. After each step it checks the client state, the voice
 * manager's current overlay presenter, and the overlay view added to the page's content.
 */
package com.didi.map.sdk.assistant.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.didi.map.sdk.assistant.ui.DidiVoiceView;
import com.peltelin.driver.HomeActivity;
import com.xiaoju.didispeech.client.DriverSpeechServer;
import com.xiaoju.didispeech.factory.AssistantClient;

import d6.VoiceViewPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VoiceManagerTest {

    /**
     * On a page, the assistant waits for the wake-up word; a wake-up opens the overlay with the
     * prompt and starts recognition, what is recognized shows in it, and ending the session
     * removes the overlay.
     */
    @Test
    public void wakeUpOpensTheOverlayAndShowsWhatIsRecognized() {
        HomeActivity page = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The prompt is given with brackets, and the overlay later shows it with them removed.
        VoiceManager.getInstance().start(page, "serving", "你好，[小滴]在听");
        AssistantClient client = DriverSpeechServer.getInstance(page).createClient("mapClient");
        // Starting leaves the client waiting for the wake-up word, with no overlay yet.
        assertEquals(AssistantClient.STATE_WAKE_UP, client.getState());
        assertNull(VoiceManager.getInstance().currentPresenter());

        // A result that arrives before wake-up is ignored and opens no overlay.
        client.serverResult("not listening yet", true);
        assertNull(VoiceManager.getInstance().currentPresenter());

        client.serverWakeUp();
        VoiceViewPresenter presenter = VoiceManager.getInstance().currentPresenter();
        ViewGroup content = page.findViewById(android.R.id.content);
        // The overlay is taken as the last child of the content view, which is where it gets
        // added.
        DidiVoiceView overlay = (DidiVoiceView) content.getChildAt(content.getChildCount() - 1);
        assertEquals("你好，小滴在听", overlay.getTextView().getText().toString());
        assertEquals(AssistantClient.STATE_ASR, client.getState());

        client.serverResult("导航去机场", true);
        // A final result moves the presenter to thinking and puts the recognized text in the
        // overlay.
        assertEquals(VoiceViewPresenter.STATUS_THINKING, presenter.getStatus());
        assertEquals("导航去机场", overlay.getTextView().getText().toString());

        VoiceManager.getInstance().stop();
        // Stopping detaches the overlay from the page and clears the current presenter.
        assertTrue(overlay.getParent() == null);
        assertNull(VoiceManager.getInstance().currentPresenter());
    }
}
