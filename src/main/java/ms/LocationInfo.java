package ms;

/** A location fix as the map module passes it around. */
public class LocationInfo {
    public double latitude;
    public double longtitude;
    public double altitude;
}
