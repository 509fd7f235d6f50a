// Stand-in for the navigation SDK's navigation state model (a renamed package); the project only passes it on.
package navstate;

public final class NaviStateModel {
    private NaviStateModel() {
    }

    public enum NaviStatus {
        IDLE, NAVIGATING, ARRIVED
    }
}
