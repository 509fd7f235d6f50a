// Stand-in for the map SDK's departure marker view: only its animation-end callback.
package com.didi.sdk.map.mappoiselect.widget;

public class DepartureMarkerView {
    public interface AnimationFinishListener {
        void onFinish();
    }
}
