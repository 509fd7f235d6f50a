/*
 * Gives VoiceAssistantListener an implementation in which every callback does nothing. A subclass
 * overrides only the events it cares about and can reach the host and callback given at
 * construction through the public fields.
 */
package i6;

import o5.AssistantCallback;
import o5.AssistantHost;

public class DefaultVoiceAssistantListener implements VoiceAssistantListener {

    public AssistantHost host;
    public AssistantCallback callback;

    /**
     * Both references are stored as given, with no null check.
     */
    public DefaultVoiceAssistantListener(AssistantHost host, AssistantCallback callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public void onReady() {

    }

    
@Override
    public void onText(String eventType) {
    }

    
@Override
    public void onError(int errorStatus) {
    }

    
@Override
    public void onResult(Object eventType) {
    }

    @Override
    public void onFinalResult(Object eventType) {
    }

    @Override
    public void onRecordEnd() {
    }

    @Override
    public void onVolumeChanged(float value) {
    }

    @Override
    public void onWakeUp() {

    }
}
