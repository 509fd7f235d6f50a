// Stand-in for the map SDK's map (a renderer, not rebuilt): it keeps the vendor, camera, padding and
// gesture settings, and tells listeners when the vendor changes.
package com.didi.common.map;

import com.didi.common.map.model.CameraPosition;
import com.didi.common.map.model.CameraUpdate;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Padding;

import java.util.ArrayList;
import java.util.List;

public class Map {

    /** Told when the map's vendor changes. */
    public interface OnMapVendorChangeListener {
        void onMapVendorChanged(MapVendor mapVendor);
    }

    /** Told when an animated camera move ends or is cancelled. */
    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public static class UiSettings {
        public boolean rotateGesturesEnabled = true;
        public boolean tiltGesturesEnabled = true;
    }

    private MapVendor vendor;
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 0f);
    private Padding padding = new Padding();
    private final List<OnMapVendorChangeListener> vendorListeners = new ArrayList<>();

    public Map(MapVendor vendor) {
        this.vendor = vendor;
    }

    public MapVendor getMapVendor() {
        return vendor;
    }

    public void setMapVendor(MapVendor vendor) {
        this.vendor = vendor;
        for (OnMapVendorChangeListener l : new ArrayList<>(vendorListeners)) {
            l.onMapVendorChanged(vendor);
        }
    }

    public void addOnMapVendorChangeListener(OnMapVendorChangeListener listener) {
        if (listener != null) {
            vendorListeners.add(listener);
        }
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        uiSettings.rotateGesturesEnabled = enabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        uiSettings.tiltGesturesEnabled = enabled;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public Padding getPadding() {
        return padding;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding = new Padding(left, top, right, bottom);
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.applyTo(cameraPosition);
    }

    /** The stand-in draws nothing, so the move lands at once; the callback hears of it on finish. */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        cameraPosition = update.applyTo(cameraPosition);
        if (callback != null) {
            callback.onFinish();
        }
    }

    /** Moves land at once here, so no animation is ever running. */
    public void stopAnimation() {
    }
}
