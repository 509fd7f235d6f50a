// Stand-in for the navigation engine's session params (a renamed package).
package n3;

public final class NavParams {
    /** The trip id shared with the passenger's side; empty when none. */
    public static volatile String DidiTraverId = "";

    private NavParams() {
    }
}
