/*
 * Holds one report's values in public fields, filled through setters or directly, and turns them
 * into a JSON string with toJson. Every field has a setter but only some have getters, so the rest
 * are read through the fields themselves. toJson adds two keys that no field holds.
 */
package app.telemetry;

import java.util.HashMap;
import java.util.Map;

public class ClientReport {
    /**
     * Fields never set keep Java defaults: 0 for the numbers and null for the strings, and toJson
     * hands those defaults on as they are.
     */
    public String uid;
    public int bizId;
    public int errCount;
    public double lng;
    public int cityId;
    public double lat;
    public String netMode;
    public int lac;
    public int cellId;
    public long timeCost;
    public String carrier;
    public String packageName;
    public String dns;

    public void setBizId(int bizId) {
        this.bizId = bizId;
    }

    /**
     * Copies each of the thirteen fields into a HashMap under its own name, adds "os" and "ts",
     * and hands the map to JsonUtil.toJsonString. The map is a HashMap, so key order in the output
     * is not fixed by this code.
     */
    public String toJson() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", this.uid);
        map.put("cityId", this.cityId);
        map.put("netMode", this.netMode);
        // Written as the constant 1 for every report, whatever the fields hold.
        map.put("os", 1);
        map.put("lac", this.lac);
        map.put("cellId", this.cellId);
        map.put("lat", this.lat);
        map.put("lng", this.lng);
        map.put("timeCost", this.timeCost);
        map.put("dns", this.dns);
        map.put("packageName", this.packageName);
        map.put("bizId", this.bizId);
        map.put("carrier", this.carrier);
        // The time is read when toJson runs, not stored, so two calls on the same report give
        // different "ts" values.
        map.put("ts", System.currentTimeMillis());
        map.put("errCount", this.errCount);
        return json.JsonUtil.toJsonString(map);
    }

    public void setDns(String dns) {
        this.dns = dns;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setCellId(int cellId) {
        this.cellId = cellId;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public int getCityId() {
        return cityId;
    }

    public void setTimeCost(long timeCost) {
        this.timeCost = timeCost;
    }

    public String getUid() {
        return uid;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public void setLac(int lac) {
        this.lac = lac;
    }

    public void setErrCount(int errCount) {
        this.errCount = errCount;
    }

    public void setNetMode(String netMode) {
        this.netMode = netMode;
    }

    public String getNetMode() {
        return netMode;
    }

    public double getLat() {
        return lat;
    }

    public int getErrCount() {
        return errCount;
    }

    public String getCarrier() {
        return carrier;
    }
}
