// Stand-in for the navigation engine's TrafficInfo (a renamed package); the project only passes it on.
package trafficinfo;

public class TrafficInfo {
}
