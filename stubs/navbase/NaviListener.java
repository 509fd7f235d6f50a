// Stand-in for the navigation SDK's navigation listener (a renamed package); the project only passes it on.
package navbase;

public interface NaviListener {
}
