// Stand-in for the navigation SDK's explore camera (a renamed package); the project only passes it on.
package navmodel;

public class ExploreCamera {
}
