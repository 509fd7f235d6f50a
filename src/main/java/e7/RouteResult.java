/*
 * Mutable route record holding ETA, points, road names, traffic segments, toll and light positions
 * with prices, hide index, destination and circle colours, consumed by NaviView.buildRoute. points
 * and traffics start null, while the list fields start empty.
 */
package e7;

import com.didi.map.base.RouteSectionWithName;
import com.didi.map.outer.model.LatLng;

import java.util.ArrayList;

public class RouteResult {
	public static final int NOT_HIDE = -1;
	public int eta;
	public ArrayList<LatLng> points;
	public ArrayList<RouteSectionWithName> roadnames = new ArrayList<RouteSectionWithName>();
	public String routeid;
	public ArrayList<TrafficSegment> traffics;
	public ArrayList<LatLng> tollList = new ArrayList<LatLng>();
	public ArrayList<LatLng> lightList = new ArrayList<LatLng>();
	public ArrayList<Long> tollPrices = new ArrayList<Long>();
	public boolean isShowLight = false;
	/**
	 * Starts equal to NOT_HIDE.
	 */
	public int hideIndex = -1;
	public LatLng destinationPoint = null;
	public int circleFillCorlor = 0;
	public int circleStrokeColor = 0;
}
