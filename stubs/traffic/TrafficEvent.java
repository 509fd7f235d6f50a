// Stand-in for the navigation SDK's traffic event (a renamed package); the project only passes it on.
package traffic;

public class TrafficEvent {
}
