package com.didi.sdk.business.api;

/** The business line and car level that the driver serves now; the serving page sets them. */
public final class BusinessInfo {

    private static final BusinessInfo INSTANCE = new BusinessInfo();

    private volatile String businessId = "";
    private volatile String carLevel = "";

    public static BusinessInfo getInstance() {
        return INSTANCE;
    }

    public void set(String businessId, String carLevel) {
        this.businessId = businessId == null ? "" : businessId;
        this.carLevel = carLevel == null ? "" : carLevel;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getCarLevel() {
        return carLevel;
    }
}
