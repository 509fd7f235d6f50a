// Stand-in for the location SDK's in-memory value cache (it spares slow system queries).
package com.didichuxing.bigdata.dp.locsdk;

import java.util.concurrent.ConcurrentHashMap;

public final class AnrCacheValueManager {
    private static final AnrCacheValueManager INSTANCE = new AnrCacheValueManager();
    private final ConcurrentHashMap<String, Integer> values = new ConcurrentHashMap<>();

    public static AnrCacheValueManager getInstance() {
        return INSTANCE;
    }

    public boolean contains(String key) {
        return values.containsKey(key);
    }

    public int getInt(String key, int defaultValue) {
        Integer v = values.get(key);
        return v != null ? v : defaultValue;
    }

    public void put(String key, int value) {
        values.put(key, value);
    }
}
