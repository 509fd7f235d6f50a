// Stand-in for the navigation engine's match result (a renamed package).
package sectionmatch;

import com.didi.map.outer.model.LatLng;

public class MatchInfo {
    /** The point on the route, or null when there was no route to match. */
    public LatLng attached;
    /** Index of the route point that starts the matched segment. */
    public int prePointIndex = -1;
    /** How far along that segment, from 0 to 1. */
    public double shapeOffset;
}
