// Stand-in for the navigation engine's guide picture (a renamed package); the project only passes it on.
package aa;

public class PageGuidePicInfo {
}
