// Stand-in for the voice SDK's server: hands out one client per name.
package com.xiaoju.didispeech.client;

import android.content.Context;

import com.xiaoju.didispeech.factory.AssistantClient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DriverSpeechServer {
    private static DriverSpeechServer instance;
    private final Map<String, AssistantClient> clients = new ConcurrentHashMap<>();

    public static synchronized DriverSpeechServer getInstance(Context context) {
        if (instance == null) instance = new DriverSpeechServer();
        return instance;
    }

    public AssistantClient createClient(String name) {
        return clients.computeIfAbsent(name, n -> new AssistantClient());
    }
}
