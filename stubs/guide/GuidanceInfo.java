// Stand-in for the navigation engine's GuidanceInfo event payload (a renamed package); the project only passes it on.
package guide;

public class GuidanceInfo {
}
