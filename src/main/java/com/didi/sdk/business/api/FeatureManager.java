/*
 * Looks up features by name through the toggle service and opens named stores. getStorage,
 * getPrefs and getStorageItem all build the same Storage: the SharedPreferences file of that name
 * in the app context. Two Storage objects with one name therefore read and write the same data. A
 * store can be opened only after AppHolder holds an app context.
 */
package com.didi.sdk.business.api;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Feature lookup and the app's named key-value stores (each one a SharedPreferences file).
 */
public final class FeatureManager {

    private static final FeatureManager INSTANCE = new FeatureManager();

    public static FeatureManager getInstance() {
        return INSTANCE;
    }

    /** The feature of that name, on when its switch is on; null for an empty name. */
    public FeatureConfig.Feature getFeature(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        // The switch is read once, here; a Feature made earlier keeps the state it had then.
        return new FeatureConfig.Feature(name, ToggleService.getInstance().getToggle(name).isEnabled());
    }

    public StorageApi.Storage getStorage(String name) {
        return new Storage(name);
    }

    public StorageApi.Storage getPrefs(String name) {
        return new Storage(name);
    }

    public StorageApi.Storage getStorageItem(String name) {
        return new Storage(name);
    }

    /** One named store. */
    public static final class Storage implements StorageApi.Storage {
        private final SharedPreferences prefs;

        Storage(String name) {
            Context context = AppHolder.getInstance().getAppContext();
            if (context == null) {
                throw new IllegalStateException("the app is not set up yet");
            }
            // MODE_PRIVATE keeps the file to this app; a name used before reopens the same file
            // with its saved values.
            prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }

        public long getLong(String key, long def) {
            return prefs.getLong(key, def);
        }

        public void putLong(String key, long value) {
            // apply writes to disk in the background and returns at once, yet the next get on this
            // store already sees the new value.
            prefs.edit().putLong(key, value).apply();
        }

        public int getInt(String key, int def) {
            return prefs.getInt(key, def);
        }

        public void putInt(String key, int value) {
            prefs.edit().putInt(key, value).apply();
        }

        public boolean getBoolean(String key, boolean def) {
            return prefs.getBoolean(key, def);
        }

        public void putBoolean(String key, boolean value) {
            prefs.edit().putBoolean(key, value).apply();
        }

        public String getString(String key, String def) {
            return prefs.getString(key, def);
        }

        public void putString(String key, String value) {
            prefs.edit().putString(key, value).apply();
        }

        public void remove(String key) {
            prefs.edit().remove(key).apply();
        }
    }
}
