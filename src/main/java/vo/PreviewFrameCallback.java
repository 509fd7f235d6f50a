/*
 * Hands camera preview frames to a Handler by posting the frame bytes as the message object, using
 * the code given to setHandler.
 */
package vo;

import android.hardware.Camera;
import android.os.Handler;

public final class PreviewFrameCallback implements Camera.PreviewCallback {
    public static final String TAG = "PreviewFrameCallback";
    public static final int CPU_COUNT=Runtime.getRuntime().availableProcessors();


    public Handler handler;
    public int messageWhat;
    public int frameIndex;
    public long lastFrameTime;

    public void setHandler(Handler handler, int message) {
        this.handler = handler;
        messageWhat = message;
    }
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Handler handler=this.handler;
        // Clearing the handler before posting makes each setHandler call deliver at most one
        // frame, and later frames are dropped.
        this.handler = null;
        if(handler != null){
            handler.obtainMessage(messageWhat, data).sendToTarget();
        }
    }
}
