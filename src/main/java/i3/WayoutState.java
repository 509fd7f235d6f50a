/*
 * Keeps process-wide static state shared by every caller: the last bound position, times and
 * index, counters, the driver id and map version. Two setters write the car position and
 * synthesize thread into fields declared on BaseNaviState.
 */
package i3;

import com.didi.hawaii.utils.HWSystem;
import com.didi.map.outer.model.LatLng;

import ba.BaseNaviState;

public class WayoutState extends BaseNaviState {
    public static LatLng lastBindPos4Wayout = new LatLng(0,0);
    public static long carBindGpsTime4Wayout = 0L;
    public static long carBindPhoneTime4Wayout = 0L;
    public static long carindex4Wayout = 0L;
    public static int  chooseOldRouteTimes=0;

    public static  int toastBehavior = 0;
    public static  int mainSideYaw = 0;
    public static  int yawToCandidaRoute = 0;
    public static String osTag = null;
    public static void setCarPos(LatLng carpos) {
        BaseNaviState.carpos = carpos;
    }
    public static void setSynthesizeThread(String synthesizeThread) {
        BaseNaviState.synthesizeThread = synthesizeThread;
    }


    public static String driverId = "";
    public static void setDriverId(String driverId) {
        WayoutState.driverId = driverId;
    }
    public static String getDriverId(){
        return WayoutState.driverId;
    }
    public static String mapVersion = "";

    /**
     * Built on first call as "A" plus the OS version, then cached, so later calls return the same
     * string.
     */
    public static String getOsTag() {
        if (osTag == null) {
            osTag = ("A" + HWSystem.getOSVersion());
        }
        return osTag;
    }



}
