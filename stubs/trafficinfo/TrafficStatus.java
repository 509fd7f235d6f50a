// Stand-in for the navigation SDK's traffic status (a renamed package); the project only passes it on.
package trafficinfo;

public class TrafficStatus {
}
