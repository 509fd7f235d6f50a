package com.didi.sdk.business.api;

/** The current business line's settings. */
public final class BusinessConfig {

    static final String NO_CORNER_RADIUS = "hhdriver_corner_radius_disabled";
    private static final BusinessConfig INSTANCE = new BusinessConfig();

    private volatile int businessType;

    public static BusinessConfig getInstance() {
        return INSTANCE;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    /** 1 for the KF line, any other for the HH one. */
    public int getBusinessType() {
        return businessType;
    }

    /** Whether buttons are drawn square, as a remote switch says. */
    public boolean isCornerRadiusDisabled() {
        return ToggleService.getInstance().isEnabled(NO_CORNER_RADIUS);
    }
}
