package ba;

import com.didi.map.outer.model.LatLng;

/** Navigation state shared process-wide by every state object. */
public class BaseNaviState {
    /** The car's last bound position. */
    public static LatLng carpos;
    public static String synthesizeThread;
}
