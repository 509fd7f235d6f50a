// Stand-in for the speech engine: its resources are the speech resources downloaded into
// files/speech_res; it keeps whether it was initialised and the last account-info request.
package voiceengine;

import android.content.Context;

import java.io.File;

public class VoiceEngine {
    private static VoiceEngine instance;
    private boolean initialized;
    private InfoRequest lastInfoRequest;

    public static synchronized VoiceEngine getInstance(Context context) {
        if (instance == null) instance = new VoiceEngine();
        return instance;
    }

    /** True when a downloaded speech resource is there. */
    public boolean isResourceReady(Context context) {
        File[] files = new File(context.getFilesDir(), "speech_res").listFiles((dir, name) -> !name.endsWith(".tmp"));
        return files != null && files.length > 0;
    }

    public synchronized void initEngine() {
        initialized = true;
    }

    public synchronized boolean isInitialized() {
        return initialized;
    }

    public synchronized void requestInfo(InfoRequest request) {
        lastInfoRequest = request;
    }

    public synchronized InfoRequest getLastInfoRequest() {
        return lastInfoRequest;
    }
}
