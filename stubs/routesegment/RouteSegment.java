// Stand-in for the navigation engine's route segment (a renamed package): one leg between two points.
package routesegment;

public class RouteSegment {
    public final long segmentId;
    public final int startIndex;
    public final int endIndex;
    /** Metres. */
    public final int length;

    public RouteSegment(long segmentId, int startIndex, int endIndex, int length) {
        this.segmentId = segmentId;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.length = length;
    }
}
