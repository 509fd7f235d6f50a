// Stand-in for the location SDK's plug-in fix: coordinates, accuracy, source and typed extras.
package com.didichuxing.bigdata.dp.locsdk.common;

import java.util.HashMap;
import java.util.Map;

public class DLocation {
    public double latitude;
    public double longitude;
    public double altitude;
    public float accuracy;
    public float speed;
    public float bearing;
    public long time;
    public String source;
    public final Map<String, Object> dLocationExtraMap = new HashMap<>();

    public Map<String, Object> getDLocationExtraMap() {
        return dLocationExtraMap;
    }

    public <T> T getDLocationExtra(Class<T> type) {
        Object extra = dLocationExtraMap.get(type.getName());
        return type.isInstance(extra) ? type.cast(extra) : null;
    }

    public void putDLocationExtra(Object extra) {
        dLocationExtraMap.put(extra.getClass().getName(), extra);
    }

    @Override
    public String toString() {
        return "DLocation{" + latitude + "," + longitude + ", acc=" + accuracy + ", source=" + source + "}";
    }
}
