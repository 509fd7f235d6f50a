// Stand-in for the navigation SDK's route event listener (a renamed package); the project only passes it on.
package guidance;

public interface RouteEventListener {
}
