/*
 * Mutable location fix with public fields and matching getters and setters; unset fields keep
 * defaults such as -1 for localTime, the directions, satellitesNum, dataType and the org values,
 * and 0 for coordinates, speed and accuracy. Provider classification is a case-insensitive
 * substring search for gps or vdr, and isSameLocation compares six measured fields exactly.
 */
package ba;

public class LocationInfo {
    /**
     * A provider equal to this value passes isGpsOrVdr; NETWORK_PROVIDER does not, since it
     * contains neither gps nor vdr.
     */
    public static final String GPS_PROVIDER = "gps";
    public static final int ERROR_TYPE_BAD_JSON = 2;
    public static final int ERROR_TYPE_NETWORK = 1;
    public static final int ERROR_TYPE_OK = 0;
    public static final int ERROR_TYPE_UNKNOWN = 404;
    public static final int ERROR_TYPE_WGS84 = 4;
    public static final int GPS_STATUS_AVAILABLE = 3;
    public static final int GPS_STATUS_DENIED = 2;
    public static final int GPS_STATUS_DISABLED = 0;
    public static final int GPS_STATUS_ENABLED = 1;
    public static final int GPS_STATUS_UNAVAILABLE = 4;
    public static final int GPS_STATUS_UNKNOWN = -1;
    public static final String NETWORK_PROVIDER = "network";
    public long localTime = -1;
    public double latitude = 0;
    public double longitude = 0;
    public float accuracy = 0.0f;
    public float direction = -1;
    public float velocity = 0.0f;
    public long time = 0;
    public double altitude = 0;
    public String provider = "";
    public String source = "";
    public float phoneDirection = -1;
    public String flpPoint = "";
    public int satellitesNum = -1;
    public float vdrDirection = -1;
    public float nvdrcDirection = -1;
    public int dataType = -1;

    public int pathFlag = 0;

    /**
     * These org fields default to -1, unlike latitude and longitude, which start at 0.
     */
    public double orgLng = -1d;
    public double orgLat = -1d;
    public float orgDir = -1f;
    public float orgAcc = -1f;
    public boolean isBeiDou = false;

    public LocationInfo() {
    }

    public int getPathFlag() {
        return this.pathFlag;
    }

    /**
     * Always returns null whatever the fields hold; getSourceName does the same.
     */
    public String getPlaceholderText() {
        return null;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public float getAccuracy() {
        return this.accuracy;
    }

    /**
     * Reads orgAcc, not accuracy; setOrgAccuracy writes the same field.
     */
    public float getOrgAccuracy() {
        return this.orgAcc;
    }

    public void setOrgAccuracy(float accuracy) {
        this.orgAcc = accuracy;
    }

    public int getSatellitesNum() {
        return this.satellitesNum;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public double getOrgLng() {
        return this.orgLng;
    }

    public long getTime() {
        return this.time;
    }

    public float getNvdrcDirection() {
        return this.nvdrcDirection;
    }

    /**
     * Longitude comes first with no space, e.g. longitude 116.3 and latitude 39.9 give
     * "116.3,39.9".
     */
    public String getLngLatString() {
        return this.longitude + "," + this.latitude;
    }

    public float getDirection() {
        return this.direction;
    }

    public void setPathFlag(int pathFlag) {
        this.pathFlag = pathFlag;
    }

    public String getSource() {
        return this.source;
    }

    public void setSatellitesNum(int satellitesNum) {
        this.satellitesNum = satellitesNum;
    }

    public void setOrgLng(double orgLng) {
        this.orgLng = orgLng;
    }

    public int getDataType() {
        return this.dataType;
    }

    public double getOrgLat() {
        return this.orgLat;
    }

    public boolean isGpsOrVdrLocation() {
        return isGpsOrVdr();
    }

    public boolean isSameLocation(LocationInfo locationInfo) {
        if (locationInfo == null) {
            return false;
        }
        // Exact == on latitude, longitude, direction, altitude, accuracy and velocity; time,
        // provider and the other fields are ignored, so two fixes taken at different times with
        // identical values count as the same, and a NaN field never matches.
        return this.latitude == locationInfo.latitude && this.longitude == locationInfo.longitude && this.direction == locationInfo.direction && this.altitude == locationInfo.altitude && this.accuracy == locationInfo.accuracy && this.velocity == locationInfo.velocity;
    }

    public String getFlpPoint() {
        return this.flpPoint;
    }

    public void setNvdrcDirection(float nvdrcDirection) {
        this.nvdrcDirection = nvdrcDirection;
    }

    public void setFlpPoint(String flpPoint) {
        this.flpPoint = flpPoint;
    }

    public double getAltitude() {
        return this.altitude;
    }

    public void setOrgDir(float orgDir) {
        this.orgDir = orgDir;
    }

    public void setOrgLat(double orgLat) {
        this.orgLat = orgLat;
    }

    public float getVelocity() {
        return this.velocity;
    }

    public float getVdrDirection() {
        return this.vdrDirection;
    }

    public float getOrgDir() {
        return this.orgDir;
    }

    public String getProvider() {
        return this.provider;
    }

    public void setVdrDirection(float vdrDirection) {
        this.vdrDirection = vdrDirection;
    }

    public String getSourceName() {
        return null;
    }

    public boolean isGpsOrVdr() {
        // Lower-cases provider before the substring test, so "GPS" matches and "network" does not;
        // the isEmpty guard returns false before toLowerCase is reached.
        return !com.didi.hawaii.utils.StringUtil.isEmpty(this.provider) && (this.provider.toLowerCase().contains("gps") || this.provider.toLowerCase().contains("vdr"));
    }

    public double getLatitude() {
        return this.latitude;
    }

    public static boolean isGpsOrVdrProvider(String str) {
        // Unlike isGpsOrVdr this has no emptiness guard, so a null argument throws
        // NullPointerException from toLowerCase.
        return str.toLowerCase().contains("gps") || str.toLowerCase().contains("vdr");
    }

    @Override
    public String toString() {
        // Prints a fixed positional list starting with longitude then latitude; accuracy, altitude
        // and the org fields are left out.
        return "[" + this.longitude + ", " + this.latitude + ", " + this.velocity + ", " + this.time + ", " + this.localTime + ", " + this.provider + ", " + this.direction + ", " + this.vdrDirection + ", nvdrc:" + this.nvdrcDirection + ", " + this.pathFlag + ", " + this.dataType + ", " + source + ", " + this.satellitesNum + ", " +  this.isBeiDou + "]";
    }
}
