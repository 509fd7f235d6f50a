/*
 * Chooses which of six vehicle display styles navigation uses, based on location fixes, GPS-weak
 * reports and tunnel flags. Each input method updates its flag or counter. It then either runs
 * updateState at once or, while the minimum interval since the last change has not passed, posts a
 * single delayed re-check to the main-thread handler. updateState picks the style by a fixed
 * priority, and enterState calls the matching SwitchStyle's onEnter only when the style actually
 * changes, stamping the time that gates the next switch. Entering a tunnel or tunnel100 bypasses
 * the interval, and exit resets the state so the next update re-enters a style.
 */
package j3;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import ba.LocationInfo;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.HWSystem;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import i3.NaviEngine;
import i3.NaviConfig;

public class LocationSwitchState {

    public static final String TAG = "LocationSwitchState";

    /**
     * -1 means no style has been entered yet, so the first enterState call always runs; exit sets
     * it back to -1.
     */
    public int state = -1;
    /**
     * Time of the last style change; it stays 0 until the first change, which lets isSwitchAllowed
     * pass immediately.
     */
    public long stateEnterTime = 0;

    public static final int VEHICLE_STYLE_NORMAL = 0;           // 导航模式
    public static final int VEHICLE_STYLE_VDR = 1;              // VDR启用
    public static final int VEHICLE_STYLE_GPSWEAK = 2;          // GPS弱
    public static final int VEHICLE_STYLE_NORMAL_BEIDOU = 3;    // 导航模式(北斗)
    public static final int VEHICLE_STYLE_TUNNEL_100 = 4;       // 隧道
    public static final int VEHICLE_STYLE_VDR_LOW_ACCURACY = 5; // GPS低精度VDR启用

    public final NaviEngine naviManager;
    public final NaviConfig config;

    public final SwitchStyle normalState;
    public final SwitchStyle vdrState;
    public final SwitchStyle tunnel100State;
    public final SwitchStyle vdrLowState;
    public final SwitchStyle gpsWeakState;
    public final SwitchStyle beidouState;

    /**
     * Consecutive VDR or inertial fixes, counted only when vdrLowAccuracy is off; a fix from any
     * other source resets it to 0.
     */
    public int vdrCount;
    /**
     * Consecutive VDR fixes whose accuracy value is at or above accuracyThreshold, counted only
     * when vdrLowAccuracy is on.
     */
    public int vdrLowCount;
    /**
     * Shared by both counters, since isVdrCountReached and isVdrLowCountReached both compare
     * against it.
     */
    public int vdrLowCountThreshold;
    public int switchIntervalSec;

    public boolean inTunnel = false;
    public boolean inTunnel100 = false;
    public boolean gpsWeak = false;
    public boolean vdrLowAccuracy = false;
    public int accuracyThreshold = 50;

    public long lastLocationTime;
    public LocationInfo lastLocation;

    public ba.LocationSwitchController.SwitchListener listener;

    /**
     * Bound to the main looper, so delayedCheck and the updateState it calls run on the main
     * thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Stops a second delayed check from being posted while one is already queued.
     */
    public boolean delayedPending = false;
    public Runnable delayedCheck = new Runnable() {
        @Override
        public void run() {
            log("runnable");
            delayedPending = false;
            updateState();
        }
    };

    public LocationSwitchState(NaviConfig config, NaviEngine naviManager, ba.LocationSwitchController.SwitchListener listener) {
        this.config = config;
        this.naviManager = naviManager;
        this.listener = listener;

        // Thresholds are loaded before the state objects are built, and each state object is given
        // this instance.
        loadConfig();

        normalState = new NormalState(this);
        beidouState = new BeidouState(this);
        gpsWeakState = new GpsWeakState(this);
        vdrState = new VdrState(this);
        tunnel100State = new Tunnel100State(this);
        vdrLowState = new VdrLowAccuracyState(this);
    }

    public int getState() {
        return state;
    }

    public NaviEngine getNaviManager() {
        return naviManager;
    }

    public final boolean isAccurateVdrFix(LocationInfo loc) {
        // True for a VDR or inertial source whose accuracy value is at or above accuracyThreshold,
        // which is 50 until loadConfig replaces it.
        return isVdrSource(loc.getSource()) && loc.getAccuracy() >= accuracyThreshold;
    }

    public final boolean isSwitchAllowed() {
        // Elapsed time is truncated to whole seconds. With switchIntervalSec 3, a change 2999 ms
        // ago gives 2 and is refused, while 3000 ms gives 3 and is allowed. A stateEnterTime of 0
        // or less always allows.
        return stateEnterTime <= 0 ||
                (HWSystem.currentTime() - stateEnterTime) / 1000 >= switchIntervalSec;
    }

    public final void cancelDelayedCheck() {
        delayedPending = false;
        handler.removeCallbacks(delayedCheck);
    }

    // Remaining time until the switch interval since the last state change has passed.
    public final long getDelayMillis() {
        // Example: with a 3 s interval and the last change 2500 ms ago, this gives 3000 − 2500 =
        // 500 ms. Negative results clamp to 0, so the posted check fires at once.
        long left = switchIntervalSec * 1000 - (HWSystem.currentTime() - stateEnterTime);
        if (left <= 0) {
            left = 0;
        }
        return left;
    }

    public final void postDelayedCheck(long millis) {
        delayedPending = true;
        handler.postDelayed(delayedCheck, millis);
    }

    public final boolean isVdrSource(String source) {
        // source must be non-null, because equals is called on it.
        return source.equals(DIDILocation.SOURCE_FLP_VDR)
                || source.equals(DIDILocation.SOURCE_FLP_INERTIAL);
    }

    public final boolean isVdrCountReached() {
        return vdrCount >= vdrLowCountThreshold;
    }

    public final boolean isVdrLowCountReached() {
        return vdrLowCount >= vdrLowCountThreshold;
    }

    public final void resetVdrCount() {
        vdrCount = 0;
    }

    public NaviConfig getConfig() {
        return config;
    }

    public final void loadConfig() {
        vdrLowCountThreshold = com.didi.hawiinav.common.utils.ApolloConfig.getVdrCountThreshold(5);
        switchIntervalSec = com.didi.hawiinav.common.utils.ApolloConfig.getSwitchIntervalSeconds(3);

        vdrLowAccuracy = com.didi.hawiinav.common.utils.ApolloConfig.isVdrLowAccuracyEnabled();
        accuracyThreshold = com.didi.hawiinav.common.utils.ApolloConfig.getAccuracyThreshold();

        log("apollo--:" + vdrLowCountThreshold + " " + switchIntervalSec + " " + vdrLowAccuracy + " " + accuracyThreshold);
    }

    public void updateLocation(@NonNull LocationInfo location) {
        lastLocationTime = HWSystem.currentTime();
        lastLocation = location;
        log(location.toString());
        // Only one counter advances per fix, depending on the mode; the other keeps its value.
        if (vdrLowAccuracy) {
            if (isAccurateVdrFix(location)) {
                vdrLowCount++;
            } else {
                vdrLowCount = 0;
            }
        } else {
            if (isVdrSource(location.source)) {
                vdrCount++;
            } else {
                resetVdrCount();
            }
        }

        log("updateLocation:" + isSwitchAllowed() + " isGPSWeak:" + gpsWeak + " mIsTunnel:"
                + inTunnel + " mIsTunnel100:" + inTunnel100 + " VDRCount:" + vdrCount + ", isBedou:" + location.isBeiDou + ", vdrLowCount:" + vdrLowCount);

        // When switching is allowed, any queued check is dropped and the state is recomputed now.
        // Otherwise a single check is scheduled for when the interval ends, and later fixes before
        // then only update the counters and lastLocation that this check will read.
        if (isSwitchAllowed()) {
            cancelDelayedCheck();
            updateState();
        } else {
            if (!delayedPending) {
                postDelayedCheck(getDelayMillis());
            }
        }
    }

    public void setGpsWeak(boolean lowAccuracyGpsStatus) {
        log("setGpsWeak:" + lowAccuracyGpsStatus + " isCanSwitch:" + isSwitchAllowed());
        gpsWeak = lowAccuracyGpsStatus;
        if (isSwitchAllowed()) {
            cancelDelayedCheck();
            updateState();
        } else if (!delayedPending) {
            postDelayedCheck(getDelayMillis());
        }
    }

    public void setInTunnel(boolean inTunnel) {
        log("setInTunnel:" + inTunnel + " current:" + this.inTunnel + " canSwitch:" + isSwitchAllowed() + " VDRCount:" + vdrCount);
        // Repeated reports of the same value do nothing.
        if (this.inTunnel == inTunnel) {
            return;
        }

        this.inTunnel = inTunnel;

        // While in tunnel100 the flag is only recorded, since the tunnel100 style outranks VDR
        // anyway.
        if (inTunnel100) {
            return;
        }

        // Only entering a tunnel forces an immediate update, ignoring the interval; leaving one
        // waits for the next fix or GPS-weak report to recompute.
        if (inTunnel) {
            cancelDelayedCheck();
            updateState();
        }
    }

    public void setInTunnel100(boolean isForceInTunnel100) {
        log("setInTunnel100:" + isForceInTunnel100 + " current:" + inTunnel100 + " canSwitch:" + isSwitchAllowed() + " VDRCount:" + vdrCount);
        if (inTunnel100 == isForceInTunnel100) return;

        inTunnel100 = isForceInTunnel100;

        // Entering forces an immediate update that ignores the switch interval; leaving is picked
        // up by the next updateState.
        if (inTunnel100) {
            cancelDelayedCheck();
            updateState();
        }
    }

    /**
     * Priority order: GPS weak, then tunnel100, then the VDR style for the active mode, then
     * Beidou if the last fix was Beidou, else normal. Example: with vdrLowAccuracy off, threshold
     * 5 and 5 consecutive VDR fixes, VDR is chosen unless GPS is weak or tunnel100 is set. In
     * low-accuracy mode inTunnel selects no VDR style.
     */
    public final void updateState() {
        if (gpsWeak) {
            enterState(VEHICLE_STYLE_GPSWEAK, gpsWeakState);
            return;
        }
        if (inTunnel100) {
            enterState(VEHICLE_STYLE_TUNNEL_100, tunnel100State);
            return;
        }
        if (vdrLowAccuracy) {
            if (isVdrLowCountReached()) {
                enterState(VEHICLE_STYLE_VDR_LOW_ACCURACY, vdrLowState);
                return;
            }
        } else {
            if (inTunnel || isVdrCountReached()) {
                enterState(VEHICLE_STYLE_VDR, vdrState);
                return;
            }
        }
        if (lastLocation != null && lastLocation.isBeiDou) {
            enterState(VEHICLE_STYLE_NORMAL_BEIDOU, beidouState);
            return;
        }
        enterState(VEHICLE_STYLE_NORMAL, normalState);
    }

    public final void enterState(int style, @NonNull SwitchStyle switchStyle) {
        // Re-entering the current style does nothing, so stateEnterTime only moves on a real
        // change.
        if (style != state) {
            log("enterSwitch--state:" + style);
            // Runs before state is updated, so it checks the style being left: leaving VDR,
            // tunnel100 or VDR-low clears the last voice with argument 1.
            clearLastVoice();
            switchStyle.onEnter();
            state = style;
            stateEnterTime = HWSystem.currentTime();
        }
    }

    public final void clearLastVoice() {
        if (VEHICLE_STYLE_VDR == state
                || VEHICLE_STYLE_TUNNEL_100 == state
                || VEHICLE_STYLE_VDR_LOW_ACCURACY == state) {
            log("clearLastVoice vdr");
            getNaviManager().clearLastVoice(1);
        }
    }

    public navistate.CameraState getNaviFlag() {
        return naviManager.getNaviFlag();
    }

    public ba.LocationSwitchController.SwitchListener getListener() {
        return listener;
    }

    public void setListener(ba.LocationSwitchController.SwitchListener listener) {
        this.listener = listener;
    }

    public void exit() {
        log("exit");
        cancelDelayedCheck();
        // Only state, gpsWeak and the two counters are reset; the tunnel flags, lastLocation and
        // stateEnterTime keep their values.
        state = -1;
        gpsWeak = false;
        vdrCount = 0;
        vdrLowCount = 0;
    }

    public final void log(String txt) {
        HWLog.log(TAG, txt);
    }

}
