// Stand-in for the read-aloud SDK's face mask: a colour with a round window whose top edge the page lines up with.
package com.didi.security.diaudio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AudioRoundMask extends View {
    public AudioRoundMask(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The top of the round window: a quarter down the view. */
    public float getArcTop() {
        return getHeight() / 4f;
    }

    public void setMaskBackground(int color) {
        setBackgroundColor(color);
    }
}
