// Stand-in for the shared-route navigation engine's driver description (a renamed package).
package navidata;

public class DriverProperty {
    public String driverId;
    public String phone;
}
