/*
 * Lists what an overlay must answer to show each voice stage (wake-up, listening, thinking,
 * speaking, speaking error) and volume and level updates, plus its parent and a Handler.
 */
package d6;

import android.os.Handler;
import android.view.ViewGroup;

/** The voice assistant's overlay, driven by VoiceViewPresenter through its states. */
public interface VoiceView {
    ViewGroup getVoiceViewParent();

    Handler getHandler();

    void showWakeUp(CharSequence prompt);

    void showListening(String tip, boolean fromTts);

    void showListeningTip(String tip);

    void resetToListening();

    void showThinking(String text);

    void showSpeaking();

    void showSpeakingException(String text);

    void setVolume(float volume);

    void setLevel(int level);
}
