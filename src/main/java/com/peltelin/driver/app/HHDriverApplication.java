package com.peltelin.driver.app;

import android.app.Application;

import com.didi.sdk.business.api.NetHostProvider;
import com.peltelin.driver.R;

/**
 * The driver app: sets up the app layer and starts each module's initializer.
 */
public class HHDriverApplication extends Application {

    private static HHDriverApplication sInstance;

    public static HHDriverApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // the backend host: -Dbackend.host=... or the backend_host setting, which points at this machine
        NetHostProvider.getInstance().setHost(System.getProperty("backend.host", getString(R.string.backend_host)));
        // voice-push
        com.didi.sdk.foundation.tts.engine.TtsPlayer.INSTANCE.initialize(this);
    }
}
