/*
 * Shows an orange strip of at least 8 dp that makes itself visible or gone on each status call. It
 * keeps the presenter it was attached to and asks that presenter whether the assistant can resume.
 */
package com.didi.map.sdk.assistant.orange.sug;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.didi.map.sdk.assistant.orange.BaseOrangePresenter;
import com.didi.map.sdk.assistant.orange.IOrangePresenter;
import com.didi.map.sdk.assistant.orange.OrangeStatusListener;

/** The assistant's orange bar above the keyboard: shown while its presenter's assistant can run. */
public class FloatOrangeView extends View implements OrangeStatusListener {
    private IOrangePresenter presenter;

    public FloatOrangeView(Context context, Bundle params) {
        super(context);
        setBackgroundColor(Color.rgb(255, 140, 0));
        // The 8 dp is converted to pixels by screen density and the cast truncates, so a density
        // of 2.0 gives 16 px.
        setMinimumHeight((int) (8 * context.getResources().getDisplayMetrics().density));
    }

    @Override
    public void onPresenterAttached(IOrangePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setStatus(int status) {
        // The status argument is not read. A presenter that is not a BaseOrangePresenter, or a
        // null one before attachment, fails instanceof and so hides the strip.
        boolean canRun = presenter instanceof BaseOrangePresenter && ((BaseOrangePresenter) presenter).canResumeAssistant();
        setVisibility(canRun ? VISIBLE : GONE);
    }
}
