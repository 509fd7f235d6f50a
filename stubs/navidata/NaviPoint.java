// Stand-in for the shared-route navigation engine's point (a renamed package).
package navidata;

public class NaviPoint {
    public double lat;
    public double lng;
    public String name;

    public NaviPoint(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
