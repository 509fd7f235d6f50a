/*
 * Adapts the QR-scan capture activity to the camera preview's callback interface and keeps three
 * preferences: camera id, zoom factor and focus distance. The constructor restores them from a
 * saved Bundle, and saveState writes them back under the same keys. Preview start, restart, clear,
 * draw and flash requests go to a PreviewController built from the same activity. Most other
 * callbacks do nothing, and the remaining getters return fixed values.
 */
package vo;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Pair;
import android.view.MotionEvent;

import com.didi.sdk.foundation.qrscan.CaptureExtendActivity;

public class CameraPreviewInterface implements com.didi.sdk.foundation.qrscan.camera3.preview.ApplicationInterface {
	public static final String TAG = "MyApplicationInterface";
	
	public final CaptureExtendActivity activity;
	public final yo.PreviewController controller;
	/**
	 * This class only ever clears the flag, in setFlash; it never sets it to true.
	 */
	public boolean torchEnabled;

	public int cameraId = 0;
	public int zoomFactor = 0;
	public float focusDistance = 0.0f;
    
    /**
     * With a null Bundle the three preferences keep their zero defaults; otherwise each is read
     * with the same zero fallback.
     */
    public CameraPreviewInterface(CaptureExtendActivity mainActivity, Bundle savedInstanceState) {
        this.activity = mainActivity;
        this.controller = new yo.PreviewController(mainActivity);
        
        if( savedInstanceState != null ) {
        	cameraId = savedInstanceState.getInt("cameraId", 0);
        	zoomFactor = savedInstanceState.getInt("zoom_factor", 0);
        	focusDistance = savedInstanceState.getFloat("focus_distance", 0.0f);
    	}
    }
    
    /**
     * The keys must match the ones read in the constructor, or a value silently comes back as zero
     * on restore.
     */
    public void saveState(Bundle state) {
    	state.putInt("cameraId", cameraId);
    	state.putInt("zoom_factor", zoomFactor);
    	state.putFloat("focus_distance", focusDistance);
    }
    
    public void releaseController() {
		if( controller != null ) {
			controller.release();
		}
    }
    
    public yo.PreviewController getController() {
    	return controller;
    }

    @Override
    public Context getContext() {
    	return activity;
    }
    
    @Override
    public void onPreviewResumed() {

    }
    
    @Override
    public boolean isPreviewLocked() {
    	return false;
    }

    @Override
    public int getCameraIdPref() {
    	return cameraId;
    }
    
    @Override
    public String getExposurePref() {
    	// Exposure is always reported as the string "0", because no exposure state is kept here.
    	return "0";
    }

    @Override
    public Pair<Integer, Integer> getPreviewSizePref() {
    	return null;
    }
    
    @Override
    public float getFocusDistancePref() {
    	return focusDistance;
    }
   
    @Override
    public void setFocusDistancePref(float focus_distance) {
    	// Only the in-memory value changes; it reaches the Bundle on the next saveState call.
    	this.focusDistance = focus_distance;
    }

    @Override
    public void setPreviewStarted(boolean is_preview_started) {
    	 
    }

    @Override
	public void setQualityPref(String quality, boolean using_zoom) {

    }

	@Override
    public void setCameraIdPref(int cameraId) {
        this.cameraId = cameraId;
    }

    @Override
    public void setFlash(boolean enabled, boolean needSdOnVivo) {

    	// Turning flash off resets the activity torch only when torchEnabled is set, then clears
    	// the flag so a later off request skips the reset. The controller is told the new state in
    	// every case.
    	if (!enabled && torchEnabled) {
    		// 如果不打开闪光灯，需要把进入页面的打开闪关灯状态恢复
			activity.setTorchState(false);
    		torchEnabled = false;
		}
		controller.setFlashEnabled(enabled);
    }

    @Override
	public boolean isPreviewFlagEnabled(){

		return false;
	}
	
	@Override
	public void onCameraOpened(){

	}

    @Override
	public void onPreviewRestarted() {
        // Both restart and start only ask the controller to refresh; no preview state is tracked
        // here.
        controller.refresh();
    }
    
	@Override
	public void onPreviewStarted() {
		controller.refresh();
	}
	
	@Override
	public void clearPreview(boolean free_memory) {
		controller.clear(free_memory);

	}
    
    @Override
    public void onPreviewPaused() {
        
    }

    @Override
    public void setPreviewColor(int color) {

    }
    
    @Override
    public void setZoomPref(int new_zoom) {
    	this.zoomFactor = new_zoom;
    }


	@Override
	public boolean isPreviewAllowed() {
		return true;
	}

	@Override
	public String getFocusModePref(boolean from_resume) {
		return "";
	}
	
	@Override
	public void touchEvent(MotionEvent event) {
		
	}
	
	@Override
	public void onDrawPreview(Canvas canvas) {
		controller.draw(canvas);
	}

	@Override
	public void onCameraClosed() {

	}

}
