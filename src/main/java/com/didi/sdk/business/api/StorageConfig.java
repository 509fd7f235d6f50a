package com.didi.sdk.business.api;

import android.app.Application;

/** How the key-value stores are made: 2 MMKV, else SharedPreferences. */
public final class StorageConfig {

    private final Application application;
    private final boolean debug;
    private final int storageType;
    private final boolean spOption;

    public StorageConfig(Application application, boolean debug, int storageType, boolean spOption) {
        this.application = application;
        this.debug = debug;
        this.storageType = storageType;
        this.spOption = spOption;
    }

    public Application getApplication() {
        return application;
    }

    public boolean isDebug() {
        return debug;
    }

    public int getStorageType() {
        return storageType;
    }

    /** Whether SharedPreferences stores write at once (commit) rather than later (apply). */
    public boolean getSpOption() {
        return spOption;
    }
}
