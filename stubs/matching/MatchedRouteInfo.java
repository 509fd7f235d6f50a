// Stand-in for the navigation engine's matched route info (a renamed package); the project only passes it on.
package matching;

public class MatchedRouteInfo {
}
