// Stand-in for the navigation engine's remaining traffic (a renamed package); the project only passes it on.
package traffic;

public class RemainTrafficInfo {
}
