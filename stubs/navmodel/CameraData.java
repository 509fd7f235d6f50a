// Stand-in for the navigation engine's CameraData event payload (a renamed package); the project only passes it on.
package navmodel;

public class CameraData {
}
