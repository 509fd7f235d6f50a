// Stand-in for the navigation engine's native matcher: it projects the point onto the nearest
// segment of the route, in the engine's plane of integer coordinates.
package com.didi.hawiinav.core.engine.car;

import android.graphics.Point;

import java.util.List;

import geo.CoordinateUtils;
import sectionmatch.MatchInfo;

public final class PassengerCarEngineJNI {
    private PassengerCarEngineJNI() {
    }

    /** Fills info and returns the matched segment's index as its section id, or -1 with no segment. */
    public static long matchWithPointToSection(List<Point> route, Point p, MatchInfo info) {
        double best = Double.MAX_VALUE;
        for (int i = 0; route != null && i + 1 < route.size(); i++) {
            Point a = route.get(i);
            Point b = route.get(i + 1);
            double dx = b.x - (double) a.x;
            double dy = b.y - (double) a.y;
            double len2 = dx * dx + dy * dy;
            double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, ((p.x - a.x) * dx + (p.y - a.y) * dy) / len2));
            double x = a.x + t * dx;
            double y = a.y + t * dy;
            double d = (p.x - x) * (p.x - x) + (p.y - y) * (p.y - y);
            if (d < best) {
                best = d;
                info.prePointIndex = i;
                info.shapeOffset = t;
                info.attached = CoordinateUtils.pointToLatLng(x, y);
            }
        }
        return info.attached == null ? -1 : info.prePointIndex;
    }
}
