// Stand-in for the navigation engine's process-wide state (a renamed package).
package navistate;

public final class NaviGlobalState {
    /** How pass points are navigated. */
    public static volatile int passNavMode;

    private NaviGlobalState() {
    }
}
