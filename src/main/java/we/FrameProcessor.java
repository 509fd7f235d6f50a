/*
 * Base class for a per-frame detection step that is tied to a DetectionSession. Subclasses
 * implement start and stop and override the frame, capture and result hooks, whose defaults report
 * nothing ready and no models. sendResult forwards a ResultCode and a JSON payload to the session,
 * and getPreviewSize reads the session's config. setTracker must be called before either of them,
 * or they throw NullPointerException.
 */
package we;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.didi.safety.onesdk.business.DetectionSession;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didichuxing.alphaonesdk.databean.DetectModel;
import com.didichuxing.alphaonesdk.databean.DetectResultBean;

import org.json.JSONObject;

import se.ResultCode;

public abstract class FrameProcessor {
    public DetectionSession tracker;
    /**
     * Used when the config is vertical. getPreviewSize returns this array itself, so a caller that
     * writes into it changes later results.
     */
    public int[] portraitSize = {640, 480};
    public int[] landscapeSize = {1280, 720};

    public abstract void start();

    public abstract void stop();

    public Bitmap getFrameBitmap() {
        return null;
    }

    public boolean isCompleted() {
        return false;
    }

    public float getConfidence() {
        return 0.0f;
    }

    public boolean isBusy() {
        return false;
    }

    public boolean shouldCaptureFrame() {
        return true;
    }

    public int getFrameInterval() {
        return 0;
    }

    public int getOrientation() {
        return 0;
    }

    public boolean needsMirror() {
        return false;
    }

    public boolean needsCrop() {
        return false;
    }

    public void clearState() {
    }

    public void processBitmap(Bitmap bitmap) {
    }

    public void onDetect(@NonNull DetectResultBean detectResultBean, byte[] bArr, int i, int i2) {
    }

    public void sendResult(ResultCode result, JSONObject jSONObject) {
        tracker.onResult(result, jSONObject);
    }

    public void release() {
    }

    /**
     * Returns -1 for every card unless a subclass overrides it.
     */
    public int getStepForCard(GuideResponseResult.Card card) {
        return -1;
    }

    public boolean isSupported() {
        return false;
    }

    /**
     * Example: when isVertical is true the result is {640, 480}; otherwise it is {1280, 720}.
     */
    public int[] getPreviewSize() {
        if (tracker.getConfig().isVertical()) {
            return portraitSize;
        }
        return landscapeSize;
    }

    public Bitmap getResultBitmap() {
        return null;
    }

    public DetectModel[] getModels() {
        return null;
    }

    public void setTracker(DetectionSession tracker) {
        this.tracker = tracker;
    }

    public DetectionSession getTracker() {
        return tracker;
    }
}
