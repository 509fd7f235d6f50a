// Stand-in for the voice SDK's map-assistant event: what the driver asked for and the reply to speak.
package com.didi.map.sdk.assistant.business;

public class AssistantEvent {
    public final String action;
    public final String replyText;

    public AssistantEvent(String action, String replyText) {
        this.action = action;
        this.replyText = replyText;
    }

    /** What the driver asked. */
    @Override
    public String toString() {
        return action;
    }
}
