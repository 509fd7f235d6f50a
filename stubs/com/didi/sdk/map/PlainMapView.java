// Stand-in for the map SDK's map view (a renderer, not rebuilt): it draws a plain background, holds the
// map with its camera, and turns a drag into a new camera centre.
package com.didi.sdk.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.CameraPosition;
import com.didi.common.map.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class PlainMapView extends View {

    /** Told where the camera centre lands when a drag ends. */
    public interface OnMapDragListener {
        void onMapDragged(LatLng center);
    }

    /** The view of each map, as the SDK lets map users listen to the view's gestures. */
    private static final WeakHashMap<Map, PlainMapView> VIEWS = new WeakHashMap<>();

    private final Map map = new Map(MapVendor.DIDI);
    private final List<OnMapDragListener> dragListeners = new ArrayList<>();
    private float downX;
    private float downY;

    public PlainMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xE8, 0xE4, 0xD8));
        VIEWS.put(map, this);
    }

    public static PlainMapView forMap(Map map) {
        return VIEWS.get(map);
    }

    public Map getMap() {
        return map;
    }

    public void addOnMapDragListener(OnMapDragListener listener) {
        dragListeners.add(listener);
    }

    public void removeOnMapDragListener(OnMapDragListener listener) {
        dragListeners.remove(listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            LatLng center = centerAfterDrag(event.getX() - downX, event.getY() - downY);
            for (OnMapDragListener l : new ArrayList<>(dragListeners)) {
                l.onMapDragged(center);
            }
        }
        return true;
    }

    /** Web-Mercator scale without latitude stretch: 256 px cover 360 degrees at zoom 0. */
    public LatLng centerAfterDrag(float dx, float dy) {
        CameraPosition cam = map.getCameraPosition();
        double degPerPx = 360.0 / (256 * Math.pow(2, cam.zoom) * getResources().getDisplayMetrics().density);
        double lat = Math.max(-85, Math.min(85, cam.target.latitude + dy * degPerPx));
        return new LatLng(lat, cam.target.longitude - dx * degPerPx);
    }
}
