// Stand-in for the location SDK's update option: the caller's module key and the update interval.
package com.didichuxing.bigdata.dp.locsdk;

public class DIDILocationUpdateOption {
    public enum IntervalMode {
        HIGH_FREQUENCY(1000), NORMAL(3000), LOW_FREQUENCY(9000);

        public final long millis;

        IntervalMode(long millis) {
            this.millis = millis;
        }
    }

    private String moduleKey;
    private IntervalMode interval = IntervalMode.NORMAL;

    /** Sets the caller's module key. */
    public void setModuleKey(String moduleKey) {
        this.moduleKey = moduleKey;
    }

    /** Sets the update interval. */
    public void setInterval(IntervalMode interval) {
        this.interval = interval;
    }

    public String getModuleKey() {
        return moduleKey;
    }

    public IntervalMode getInterval() {
        return interval;
    }
}
