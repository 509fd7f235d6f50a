// Stand-in for the map SDK's departure marker (a renderer part): nothing animates here, so a listener
// hears at once that the marker has settled.
package com.didi.sdk.map.mappoiselect.hpdeparturemarker;

import com.didi.sdk.map.mappoiselect.widget.DepartureMarkerView;

public class HpDepartureMarker {
    public void setAnimationFinishListener(DepartureMarkerView.AnimationFinishListener listener) {
        if (listener != null) {
            listener.onFinish();
        }
    }
}
