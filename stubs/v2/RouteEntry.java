// Stand-in for the navigation engine's RouteEntry (a renamed package); the project only passes it on.
package v2;

public class RouteEntry {
}
