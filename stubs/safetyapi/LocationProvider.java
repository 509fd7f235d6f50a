// Stand-in for the safety SDK's location contract: where the device is.
package safetyapi;

public interface LocationProvider {
    double getLat();

    double getLng();

    String getDeviceId();
}
