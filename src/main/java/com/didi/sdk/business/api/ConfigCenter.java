package com.didi.sdk.business.api;

/** The app's config switches, read from the remote switches. */
public final class ConfigCenter {

    static final String RECOVER_REPORT = "hhdriver_recover_report_toggle";
    private static final ConfigCenter INSTANCE = new ConfigCenter();

    public static ConfigCenter getInstance() {
        return INSTANCE;
    }

    public static ToggleService store() {
        return ToggleService.getInstance();
    }

    /** Whether the orders of a killed process are reported at the next start. */
    public boolean isRecoverReportEnabled() {
        return ToggleService.getInstance().isEnabled(RECOVER_REPORT);
    }
}
