/*
 * A VoiceControl whose five operations do nothing; VoiceAssistant extends it and overrides every
 * one.
 */
package i6;

import java.util.Map;

public class NullVoiceControl implements VoiceControl {

    
@Override
    public void start(Map param) {
    }

    
@Override
    public void startAsr(Map param) {
    }

    
@Override
    public void cancel() {
    }

    
@Override
    public void stop() {
    }

    
@Override
    public void release() {
    }
}
