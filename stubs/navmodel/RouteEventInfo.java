// Stand-in for the navigation SDK's route event (a renamed package); the project only passes it on.
package navmodel;

public class RouteEventInfo {
}
