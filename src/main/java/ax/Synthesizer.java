/*
 * Contract for a text-to-speech engine: speak or cancel text, query the queue, attach a
 * SynthesisListener, and control chunk playback through autoplay, completion and an AudioQueue.
 */
package ax;

public interface Synthesizer {

    void speak(String text, String option);

    void cancel();

    int checkText(String text);

    int getQueuedCount();

    void speakText(String text, boolean flush, String queueName);

    void setListener(SynthesisListener listener);

    void release();

    int drain(boolean force);

    void speakWithOptions(String text, boolean flush, String queueName, String queueClass, String enqueueClass);

    void seek(int offsetMs);

    AudioQueue getAudioQueue();

    void setComplete(boolean complete);

    void setAutoPlay(boolean autoPlay);
}
