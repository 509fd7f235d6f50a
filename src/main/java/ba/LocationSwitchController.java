package ba;

/** Switches the car marker's style as the location quality changes. */
public interface LocationSwitchController {
    interface SwitchListener {
        /** style is one of LocationSwitchState's VEHICLE_STYLE_* values. */
        void onVehicleStyleChanged(int style);
    }
}
