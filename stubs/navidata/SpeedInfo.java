// Stand-in for the navigation engine's speed report (a renamed package).
package navidata;

public class SpeedInfo {
    /** Metres per second. */
    public float velocity;
    public int limit;
}
