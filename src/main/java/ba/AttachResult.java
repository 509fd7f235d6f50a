/*
 * Mutable holder of one match outcome, passed to NavigationListener.onMatchResult: several LatLng
 * points, route segment and point indices, an offset, heading, speed, accuracy and timing values,
 * with no logic beyond printing them.
 */
package ba;

import com.didi.map.outer.model.LatLng;

public class AttachResult {
    public LatLng attached;
    public LatLng location;
    /**
     * 是否是有效参考坐标点
     */
    public boolean isValidAttach;
    public LatLng originPoint;
    public int segmentIndex;
    public double shapeOffset;
    public int prePointIndex;
    public int orignalPrePointIndex;
    public float direction;
    public float velocity;
    //手机本地时间
    public long localTime;
    public long preProcessTime;
    //定位精度
    public float locationAccuracy;
    public long timeStamp;


    @Override
    public String toString() {
        // The printed label is NavigationAttachResult, not the class name, and isValidAttach is
        // listed first, ahead of the coordinates.
        return "NavigationAttachResult{" +
                "isValidAttach=" + isValidAttach +
                ", location=" + location +
                ", attached=" + attached +
                ", originPoint=" + originPoint +
                ", segmentIndex=" + segmentIndex +
                ", shapeOffset=" + shapeOffset +
                ", prePointIndex=" + prePointIndex +
                ", orignalPrePointIndex=" + orignalPrePointIndex +
                ", direction=" + direction +
                ", velocity=" + velocity +
                ", localTime=" + localTime +
                ", preProcessTime=" + preProcessTime +
                ", locationAccuracy=" + locationAccuracy +
                ", timeStamp=" + timeStamp +
                '}';
    }
}
