package d6;

import android.view.ViewGroup;

/** Adds and removes the voice overlay. */
public final class VoiceViewUtils {
    private VoiceViewUtils() {
    }

    /** Removes the overlay from the page it was added to. */
    public static void removeVoiceView(ViewGroup voiceView) {
        f6.ViewUtils.detach(voiceView);
    }
}
