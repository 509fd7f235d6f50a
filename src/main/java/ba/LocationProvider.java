/*
 * Single-method source that hands out a LocationInfo on demand.
 */
package ba;

public interface LocationProvider {
    LocationInfo getLocation();
}
