/*
 * A pluggable engine contract: handle assistant events with speech output, stop, and report a type
 * used for selection.
 */
package navi;

import com.didi.map.sdk.assistant.business.AssistantEvent;
import com.didi.map.sdk.assistant.business.AssistantTts;

@serviceapi.ServiceApi
public interface NaviEngine {
    void handle(AssistantEvent event, AssistantTts tts);

    void stop();

    public String getType();
}
