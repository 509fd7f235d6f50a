// Stand-in for the navigation engine's TrafficItem (a renamed package); the project only passes it on.
package trafficevent;

public class TrafficItem {
}
