// Stand-in for the navigation SDK's speed camera listener (a renamed package); the project only passes it on.
package guidance;

public interface CameraListener {
}
