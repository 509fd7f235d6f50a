// Stand-in for the navigation engine's route segment (a renamed package); the project only passes it on.
package route;

public class RouteSegment {
}
