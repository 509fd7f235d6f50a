// Stand-in for the speech SDK's synthesizer listener (callbacks of SpeechSynthesizer).
package com.didi.speechsynthesizer;

import com.didi.speechsynthesizer.publicutility.SpeechError;

public interface SpeechSynthesizerListener {
    void onStartWorking(SpeechSynthesizer synthesizer);
    void onSpeechStart(SpeechSynthesizer synthesizer);
    void onNewDataArrive(SpeechSynthesizer synthesizer, byte[] data, boolean isEnd);
    void onSpeechProgressChanged(SpeechSynthesizer synthesizer, byte[] data, int len);
    void onSpeechPause(SpeechSynthesizer synthesizer);
    void onSpeechResume(SpeechSynthesizer synthesizer);
    void onSpeechFinish(SpeechSynthesizer synthesizer);
    void onSynthesizeFinish(SpeechSynthesizer synthesizer);
    void onCancel(SpeechSynthesizer synthesizer);
    void onError(SpeechSynthesizer synthesizer, SpeechError error);
}
