package com.didi.sdk.business.api;

import android.graphics.Color;

/** The app's business settings that outside SDKs (the map search) are given; set at start. */
public final class AppConfigService {

    private static final AppConfigService INSTANCE = new AppConfigService();

    private volatile int bizType;
    private volatile int accessKeyId;
    private volatile String companyId = "";
    private volatile int textCursorColor = Color.BLACK;

    public static AppConfigService getInstance() {
        return INSTANCE;
    }

    public void set(int bizType, int accessKeyId, String companyId, int textCursorColor) {
        this.bizType = bizType;
        this.accessKeyId = accessKeyId;
        this.companyId = companyId == null ? "" : companyId;
        this.textCursorColor = textCursorColor;
    }

    public int getBizType() {
        return bizType;
    }

    public int getAccessKeyId() {
        return accessKeyId;
    }

    public String getCompanyId() {
        return companyId;
    }

    /** The store the app came from: its channel. */
    public String getAppMarketChannel() {
        return AppInfo.getInstance().getChannel();
    }

    public int getTextCursorColor() {
        return textCursorColor;
    }
}
