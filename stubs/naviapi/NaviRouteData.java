// Stand-in for the navigation engine's route data (a renamed package).
package naviapi;

public class NaviRouteData {
    public static class Summary {
        public final long routeId;
        /** Metres. */
        public final long distance;
        /** Seconds. */
        public final int time;

        public Summary(long routeId, long distance, int time) {
            this.routeId = routeId;
            this.distance = distance;
            this.time = time;
        }
    }
}
