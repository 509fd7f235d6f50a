// Stand-in for the navigation SDK's navigation view contract (a renamed package); the project only passes it on.
package navbase;

public interface NaviView {
}
