/*
 * Gives every CameraView method an empty body or a neutral return value (0, false or null), so a
 * concrete camera view overrides only the members it supports. attach stores the host
 * FragmentActivity and a ViewCallback in public fields, and findView reads from that activity.
 * attach must therefore run before any findView call, or findView fails with a
 * NullPointerException. Getters left at their defaults, such as getSurfaceView and getPreviewView,
 * return null, so callers must handle that.
 */
package we;

import android.animation.Animator;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.fragment.app.FragmentActivity;

public abstract class BaseCameraView implements CameraView {

    /**
     * Set only by attach and null until then; findView depends on it.
     */
    public FragmentActivity activity;

    /**
     * Stored by attach but never called in this class, so each subclass decides when to notify it.
     */
    public ViewCallback callback;

    @Override
    public void setVisible(boolean z) {
    }

    @Override
    public void startAnimation(int i, Animator.AnimatorListener animatorListener) {
    }

    @Override
    public int getCameraId() {
        return 0;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void setSize(int[] iArr) {
    }

    @Override
    public void showMessage(String str) {
    }

    /**
     * Searches the attached activity's view tree. The result type is inferred at the call site, so
     * asking for the wrong view class throws ClassCastException there, and an id not in the layout
     * gives null.
     */
    public <T extends View> T findView(@IdRes int id) {
        return activity.findViewById(id);
    }

    @Override
    public void setMirror(boolean z) {
    }

    @Override
    public void setTipText(String str) {
    }

    @Override
    public void setMute(boolean z) {
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public void setGuideText(String str) {
    }

    @Override
    public void setLoop(boolean z) {
    }

    @Override
    public void setErrorText(String str) {
    }

    @Override
    public void setAutoFocus(boolean z) {
    }

    @Override
    public void reset() {
    }

    @Override
    public void setHint(String str) {
    }

    @Override
    public void setSoundEnabled(boolean z) {
    }

    @Override
    public void setTitle(String str) {
    }

    @Override
    public void setTorch(boolean z) {
    }

    @Override
    public boolean isLightSupported() {
        // False by default, and setTorch is also empty here, so a subclass that offers a torch
        // should override both.
        return false;
    }

    @Override
    public void setVideoUri(Uri uri) {
    }

    @Override
    public void setFrameSize(int[] iArr) {
    }

    @Override
    public boolean isFrontCamera() {
        return false;
    }

    @Override
    public boolean isRecording() {
        return false;
    }

    @Override
    public int getZoom() {
        return 0;
    }

    @Override
    public void setFlip(boolean z) {
    }

    @Override
    public void setDebug(boolean z) {
    }

    @Override
    public void setOutputPath(String str) {
    }

    @Override
    public void setQuality(int i) {
    }

    @Override
    public void setStabilization(boolean z) {
    }

    @Override
    public void setWatermark(String str) {
    }

    @Override
    public int getDisplayMode() {
        return 0;
    }

    @Override
    public int getFps() {
        return 0;
    }

    @Override
    public int getRotation() {
        return 0;
    }

    @Override
    public void setDescription(String str) {
    }

    @Override
    public void setPreviewBitmap(Bitmap bitmap) {
    }

    @Override
    public GLSurfaceView getSurfaceView() {
        // Null unless a subclass supplies a GL surface, so callers must check before using it.
        return null;
    }

    @Override
    public void release() {
    }

    @Override
    public void setLabel(String str) {
    }

    @Override
    public void setGridVisible(boolean z) {
    }

    @Override
    public void setAudioUri(Uri uri) {
    }

    @Override
    public void setFileUri(Uri uri) {
    }

    @Override
    public void setImageUri(Uri uri) {
    }

    @Override
    public void setAutoExposure(boolean z) {
    }

    @Override
    public void setMessage(String str, String str2) {
    }

    @Override
    public View getPreviewView() {
        return null;
    }

    @Override
    public void setCoverBitmap(Bitmap bitmap) {
    }

    @Override
    public void setSubtitle(String str) {
    }

    /**
     * Empty by default, so configuration changes such as rotation are ignored unless a subclass
     * reacts to them.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
    }


    /**
     * Must run before findView is used; calling it again replaces both references.
     */
    public void attach(FragmentActivity activity, ViewCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

}
