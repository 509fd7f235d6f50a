// Stand-in for the navigation engine's RouteOptions (a renamed package); the project only passes it on.
package routeoption;

public class RouteOptions {
}
