package i6;

/**
 * Callbacks for speech events; VoiceAssistant calls each of them except onText, mapping numeric
 * event codes onto them.
 */
public interface VoiceAssistantListener {

    void onReady();
    void onText(String eventType);
    void onError(int eventType);
    void onResult(Object eventType);
    void onFinalResult(Object eventType);
    void onRecordEnd();
    void onVolumeChanged(float value);
    void onWakeUp();
}
