// Stand-in for the navigation map SDK's map (a renderer, not rebuilt); the project only passes it on.
package com.didi.map.outer.map;

public class DidiMap {

    /** Told of map events. */
    public interface MapCallback {
    }

    /** Told of map gestures. */
    public interface MapGestureListener {
    }

    /** A screen area that the camera keeps clear. */
    public static class ViewBounds {
    }
}
