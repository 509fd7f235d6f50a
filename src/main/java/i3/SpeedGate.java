/*
 * Passes only while enabled and the last velocity was at least 1.38. Both flags start true, so it
 * passes before any update.
 */
package i3;

import navidata.SpeedInfo;

public final class SpeedGate {
    public boolean enabled = true;
    public boolean speedOk = true;

    public boolean isPassed() {
        return enabled && speedOk;
    }

    public void updateSpeed(SpeedInfo speedInfo) {
        speedOk = speedInfo.velocity >= 1.38F;
    }

    public void setEnabled(boolean on) {
        enabled = on;
    }
}
