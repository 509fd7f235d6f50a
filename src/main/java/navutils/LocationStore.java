package navutils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Whether the last fix of each location provider was fresh enough to use ("true" or "false"). */
final class LocationStore {
    private static final Map<String, String> STATUS = new ConcurrentHashMap<>();

    private LocationStore() {
    }

    static void saveStatus(String provider, String status) {
        STATUS.put(String.valueOf(provider), status);
    }
}
