// Stand-in for the navigation SDK's guidance state listener (a renamed package); the project only passes it on.
package guidance;

public interface GuideStateListener {
}
