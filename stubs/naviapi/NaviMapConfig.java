// Stand-in for the navigation map's settings (a renamed package).
package naviapi;

public class NaviMapConfig {
}
