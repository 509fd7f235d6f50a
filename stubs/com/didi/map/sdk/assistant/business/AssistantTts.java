// Stand-in for the voice SDK's speech channel that the map assistant hands to an engine.
package com.didi.map.sdk.assistant.business;

public interface AssistantTts {
    void speak(String text);

    void stop();
}
