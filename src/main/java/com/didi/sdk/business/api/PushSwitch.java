package com.didi.sdk.business.api;

/** The driver's own switch for push notifications, kept across starts; on until turned off. */
public final class PushSwitch {

    private static final PushSwitch INSTANCE = new PushSwitch();
    private static final String STORE = "push_switch";
    private static final String KEY = "enabled";

    public static PushSwitch getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return FeatureManager.getInstance().getStorage(STORE).getString(KEY, "1").equals("1");
    }

    public void setEnabled(boolean enabled) {
        FeatureManager.getInstance().getStorage(STORE).putString(KEY, enabled ? "1" : "0");
    }
}
