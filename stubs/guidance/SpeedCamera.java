// Stand-in for the navigation SDK's speed camera (a renamed package); the project only passes it on.
package guidance;

public class SpeedCamera {
}
