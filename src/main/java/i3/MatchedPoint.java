/*
 * Holds a location that can be snapped onto a route polyline, recording the index of the preceding
 * shape point and the offset from it, plus an optional map marker. matchToRoute passes the route
 * to the native matcher and overwrites these fields with its result, so compareTo only orders
 * points that were matched against the same route.
 */
package i3;

import android.graphics.Point;

import androidx.annotation.NonNull;

import com.didi.hawiinav.core.engine.car.PassengerCarEngineJNI;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MapMarker;

import java.util.List;

import geo.CoordinateUtils;
import sectionmatch.MatchInfo;

public class MatchedPoint implements Comparable<MatchedPoint> {

    public LatLng point;
    public int prePointIndex;
    public double shapeOffset;
    /**
     * Stays -1 until matchToRoute stores the matcher's return value, which it does whether or not
     * a point was attached.
     */
    public long sectionId = -1;
    public MapMarker marker;

    public MatchedPoint(LatLng latLng) {
        this.point = latLng;
    }

    public double getShapeOffset() {
        return shapeOffset;
    }

    /**
     * Sorts ascending by prePointIndex, then by shapeOffset: (2, 3.0) comes before (2, 10.5),
     * which comes before (3, 0.0).
     */
    @Override
    public int compareTo(@NonNull MatchedPoint tarPoint) {
        //第一步 排所在路段的编号索引
        if (this.getPrePointIndex() > tarPoint.getPrePointIndex()) {
            return 1;
        } else if (this.getPrePointIndex() == tarPoint.getPrePointIndex()) {
            //第二部 如果在同一路段下，比较匹配距离
            if (this.getShapeOffset() > tarPoint.getShapeOffset()) {
                return 1;
            } else if (this.getShapeOffset() == tarPoint.getShapeOffset()) {
                return 0;
            } else {
                return -1;
            }
        } else {
            return -1;
        }
    }

    /**
     * Drops the reference after removing the marker, so a second call does nothing.
     */
    public void removeMarker() {
        if (marker != null) {
            marker.remove();
            marker = null;
        }
    }

    public LatLng getPoint() {
        return point;
    }

    public int getPrePointIndex() {
        return prePointIndex;
    }
    public long getSectionId(){
        return sectionId;
    }

    public void setMarker(MapMarker marker) {
        this.marker = marker;
    }

    public MapMarker getMarker() {
        return marker;
    }

    public MatchedPoint matchToRoute(List <Point> points) {
        MatchInfo info = new MatchInfo();
        // The native call fills info as a side effect; only its return value becomes the section
        // id.
        this.sectionId = PassengerCarEngineJNI.matchWithPointToSection(points, CoordinateUtils.latLngToPoint(getPoint()), info);
        final LatLng attachedPoint = info.attached;
        if (attachedPoint != null) {
            this.point = attachedPoint;
            prePointIndex = info.prePointIndex;
            shapeOffset = info.shapeOffset;
        }else {
            // The position is left unsnapped, and index -1 sorts this point ahead of every matched
            // point with a non-negative index.
            this.prePointIndex = -1;
            this.shapeOffset = 0;
        }
        return this;
    }

    @Override
    public String toString() {
        return "coorIndex=" + (prePointIndex + "\tshapOffset=" + shapeOffset);
    }
}
