// Stand-in for the read-aloud SDK's progress card: keeps the recording progress (0 to 100) and its colour.
package com.didi.security.diaudio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.content.res.ColorStateList;

public class AudioCardView extends ProgressBar {
    public AudioCardView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }

    public void setProgressColor(int color) {
        setProgressTintList(ColorStateList.valueOf(color));
    }

    public void setProgress(float progress) {
        setProgress(Math.round(progress));
    }
}
