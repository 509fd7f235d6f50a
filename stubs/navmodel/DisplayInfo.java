// Stand-in for the navigation engine's DisplayInfo event payload (a renamed package); the project only passes it on.
package navmodel;

public class DisplayInfo {
}
