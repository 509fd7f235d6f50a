// Stand-in for the navigation engine's traffic status of a stretch (a renamed package); the project only passes it on.
package y9;

public class TrafficStatus {
}
