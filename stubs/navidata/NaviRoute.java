// Stand-in for the shared-route navigation engine's route (a renamed package).
package navidata;

import java.util.ArrayList;
import java.util.List;

public class NaviRoute {
    public final List<NaviPoint> points = new ArrayList<>();
    /** Metres. */
    public int distance;
    /** Seconds. */
    public int time;
}
