/*
 * Only a holder for the Storage interface, with typed get and put by key and a fallback value on
 * each getter; the private constructor stops instantiation.
 */
package com.didi.sdk.business.api;

/** Named key-value stores. */
public final class StorageApi {
    private StorageApi() {
    }

    public interface Storage {
        long getLong(String key, long def);

        void putLong(String key, long value);

        String getString(String key, String def);

        void putString(String key, String value);
    }
}
