/*
 * Reports device identifiers along with hardware, manufacturer and OS details as strings.
 */
package xm;

public interface DeviceInfo {
    String getAndroidId();
    String getImei();
    String getBrand();
    String getModel();
    String getManufacturer();
    String getOsVersion();
    String getSerial();
}
