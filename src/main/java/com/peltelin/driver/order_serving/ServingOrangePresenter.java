package com.peltelin.driver.order_serving;

import android.app.Activity;
import android.content.Context;

import com.didi.map.sdk.assistant.business.VoiceManager;
import com.didi.map.sdk.assistant.orange.BaseOrangePresenter;
import com.peltelin.driver.R;

/**
 * The serving page's voice assistant: it listens for the wake-up word while the page is in front
 * and the map settings allow it; the settings switch starts and stops it.
 */
public class ServingOrangePresenter extends BaseOrangePresenter {
    /** The assistant is switched on (the page may still be paused). */
    public static final int STATUS_ON = 100;
    /** The map settings switched the assistant off (the value onCreate gives when it is not allowed). */
    public static final int STATUS_OFF = 400;

    public ServingOrangePresenter(Activity page) {
        super(page, "serving");
        paused = true;
    }

    @Override
    public String getTag() {
        return "ServingOrangePresenter";
    }

    @Override
    public String getPageType() {
        return pageName;
    }

    @Override
    public boolean isVoiceAllowed(Context context) {
        return isSettingEnabled();
    }

    @Override
    public void initAssistant() {
        initialized = true;
    }

    @Override
    public void startAssistant() {
        setStatus(STATUS_ON);
        if (!paused) {
            VoiceManager.getInstance().start((Activity) context, pageName, context.getString(R.string.serving_voice_prompt));
        }
    }

    @Override
    public void stopAssistant() {
        VoiceManager.getInstance().stop();
        setStatus(STATUS_OFF);
    }

    @Override
    public void onAccountChanged() {
        requestAccountInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        if (canResumeAssistant()) {
            startAssistant();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        VoiceManager.getInstance().stop();
    }
}
