/*
 * One traffic stretch, located by start and end ratios, points and indices; the ratios and status
 * default to 0.
 */
package e7;

import com.didi.map.outer.model.LatLng;

/**
 * 
 * represent traffic data
 *
 *
 */
public class TrafficSegment {
    public int startRatio = 0;
    public int endRatio = 0;
    public int status; 
    public LatLng startPoint;
    public LatLng endPoint;
    public int startIndex;
    public int endIndex;
	
}
