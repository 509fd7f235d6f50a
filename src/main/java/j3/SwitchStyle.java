/*
 * Each subclass fixes one of LocationSwitchState's vehicle style constants, and entering that
 * style reports it to the owner's switch listener. Every style object holds its owner, so onEnter
 * can reach whatever listener is set at that moment.
 */
package j3;

/** One car marker style; entering it tells the switch listener. */
public class SwitchStyle {
    public final LocationSwitchState owner;
    public final int style;

    public SwitchStyle(LocationSwitchState owner, int style) {
        this.owner = owner;
        this.style = style;
    }

    /**
     * When no listener is set, entering a style does nothing.
     */
    public void onEnter() {
        if (owner.getListener() != null) {
            owner.getListener().onVehicleStyleChanged(style);
        }
    }
}

/**
 * The subclasses below differ only in the style constant they pass up.
 */
class NormalState extends SwitchStyle {
    NormalState(LocationSwitchState owner) {
        super(owner, LocationSwitchState.VEHICLE_STYLE_NORMAL);
    }
}

class BeidouState extends SwitchStyle {
    BeidouState(LocationSwitchState owner) {
        super(owner, LocationSwitchState.VEHICLE_STYLE_NORMAL_BEIDOU);
    }
}

class GpsWeakState extends SwitchStyle {
    GpsWeakState(LocationSwitchState owner) {
        super(owner, LocationSwitchState.VEHICLE_STYLE_GPSWEAK);
    }
}

class VdrState extends SwitchStyle {
    VdrState(LocationSwitchState owner) {
        super(owner, LocationSwitchState.VEHICLE_STYLE_VDR);
    }
}

class Tunnel100State extends SwitchStyle {
    Tunnel100State(LocationSwitchState owner) {
        super(owner, LocationSwitchState.VEHICLE_STYLE_TUNNEL_100);
    }
}

class VdrLowAccuracyState extends SwitchStyle {
    VdrLowAccuracyState(LocationSwitchState owner) {
        super(owner, LocationSwitchState.VEHICLE_STYLE_VDR_LOW_ACCURACY);
    }
}
