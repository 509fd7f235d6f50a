/*
 * Plain data holder for driver details passed to RouteDownloader.download.
 */
package e7;

public class DriverInfo {
    public long driverId;
    public String driverPhoneNumber;
    public String driverTicket;
    public String traverId;
}
