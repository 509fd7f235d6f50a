// Stand-in for the navigation SDK's settings (a renamed package).
package naviconfig;

public class SdkConfig {
    /** Speed in metres per second assumed for times while the car reports none. */
    public float defaultSpeed = 8.33f;
}
