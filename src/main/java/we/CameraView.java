/*
 * Declares the contract for the camera screen's view layer and extends ViewComponent. Setters push
 * text, media URIs, bitmaps, sizes and on/off switches into the view, and getters expose camera,
 * recording and display state. BaseCameraView implements every member here as a no-op or a neutral
 * value, so a concrete view overrides only what it handles.
 */
package we;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.view.View;

import ue.ViewComponent;

public interface CameraView extends ViewComponent {

    void setVisible(boolean visible);

    void startAnimation(int mode, Animator.AnimatorListener listener);

    int getCameraId();

    String getPageName();

    void setSize(int[] size);

    void showMessage(String message);

    void setMirror(boolean mirror);

    void setTipText(String text);

    void setMute(boolean mute);

    int getDuration();

    void setGuideText(String text);

    void setLoop(boolean loop);

    void setErrorText(String text);

    void setAutoFocus(boolean enabled);

    void reset();

    void setHint(String hint);

    void setSoundEnabled(boolean enabled);

    void setTitle(String title);

    void setTorch(boolean enabled);

    boolean isLightSupported();

    void setVideoUri(Uri uri);

    void setFrameSize(int[] size);

    boolean isFrontCamera();

    boolean isRecording();

    int getZoom();

    void setFlip(boolean flip);

    void setDebug(boolean debug);

    void setOutputPath(String path);

    void setQuality(int quality);

    void setStabilization(boolean enabled);

    void setWatermark(String watermark);

    int getFps();

    int getRotation();

    void setDescription(String description);

    void setPreviewBitmap(Bitmap previewBitmap);

    /**
     * May return null, as the BaseCameraView default does, so callers must check.
     */
    GLSurfaceView getSurfaceView();

    /**
     * BaseCameraView leaves this empty, so a view that holds resources must override it to free
     * them.
     */
    void release();

    void setLabel(String label);

    void setGridVisible(boolean visible);

    void setAudioUri(Uri uri);

    void setFileUri(Uri uri);

    void setImageUri(Uri uri);

    void setAutoExposure(boolean enabled);

    void setMessage(String title, String confirm);

    View getPreviewView();

    void setCoverBitmap(Bitmap coverBitmap);

    void setSubtitle(String subtitle);
}
