// Stand-in for the navigation engine's model types (a renamed package).
package navimodel;

import com.didi.map.outer.model.LatLng;

public final class NaviData {
    private NaviData() {
    }

    public static class RouteItem {
        public LatLng point;
        public int index;
    }

    public static class SegmentInfo {
        /** Metres left on the current segment. */
        public int segmentLeftDistance;
    }

    public static class SegmentDetail extends SegmentInfo {
        public int segmentIndex;
        public int segmentLength;
    }

    public static class RouteDetail {
        public long routeId;
        public long distance;
        public int time;
    }

    public static class VisionResult {
        /** Index of the route point where the view should centre, -1 for none. */
        public int pos = -1;
        public boolean interact;
        /** Metres to that point. */
        public int distance;
    }

    public static class RouteNode {
        public LatLng point;
        public int index;
    }
}
