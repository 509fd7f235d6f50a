/*
 * Mutable record of the car's navigation state: start point with accuracy and angle, yaw,
 * velocity, current route id, target point, passed points and last attached RouteMonitor.
 */
package e7;

import navibase.RouteMonitor;

import com.didi.map.outer.model.LatLng;

import java.util.List;

public class NaviCarState {
    public byte[] encrypted_param;
    public int fromAccuracy;
    public LatLng fromPoint;
    public float fromAngle;
    public int yaw;
    public float dromVelocity;
    public String curRouteid;
    public LatLng toPoint;
    public List<LatLng> passedPoint;
    public RouteMonitor lastAttached;

    {
        this.encrypted_param = null;
    }
}
