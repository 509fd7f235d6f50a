/*
 * Declares only abstract methods, with no defaults or constants, so a class implementing it must
 * supply every one of them. Its methods are getters that return preferences and states, and
 * setters that take values such as a camera id, a zoom, a focus distance or flash flags. The rest
 * are void callbacks that carry no data, a MotionEvent or a Canvas.
 */
package com.didi.sdk.foundation.qrscan.camera3.preview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.Pair;
import android.view.MotionEvent;

/** What the camera preview asks of the page that shows it: its preferences, and the preview's events. */
public interface ApplicationInterface {
    Context getContext();

    void onPreviewResumed();

    boolean isPreviewLocked();

    int getCameraIdPref();

    String getExposurePref();

    Pair<Integer, Integer> getPreviewSizePref();

    float getFocusDistancePref();

    void setFocusDistancePref(float focusDistance);

    void setPreviewStarted(boolean started);

    void setQualityPref(String quality, boolean usingZoom);

    void setCameraIdPref(int cameraId);

    void setFlash(boolean enabled, boolean needSdOnVivo);

    boolean isPreviewFlagEnabled();

    void onCameraOpened();

    void onPreviewRestarted();

    void onPreviewStarted();

    void clearPreview(boolean freeMemory);

    void onPreviewPaused();

    void setPreviewColor(int color);

    void setZoomPref(int zoom);

    boolean isPreviewAllowed();

    String getFocusModePref(boolean fromResume);

    void touchEvent(MotionEvent event);

    void onDrawPreview(Canvas canvas);

    void onCameraClosed();
}
