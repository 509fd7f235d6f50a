/*
 * Bare coordinate pair plus an int type, with coordinates defaulting to zero.
 */
package ba;

public class LocationPoint {
    public double latitude = 0;
    public double longitude = 0;
    public int type;
}
