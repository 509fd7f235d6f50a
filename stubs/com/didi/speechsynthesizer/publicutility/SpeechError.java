// Stand-in for the speech SDK's error value.
package com.didi.speechsynthesizer.publicutility;

public class SpeechError {
    public final int code;
    public final String message;

    public SpeechError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "SpeechError(" + code + ", " + message + ")";
    }
}
