/*
 * Static helpers for the location SDK. They cover permission checks driven by
 * Config.sPermissionStrategy and delegated to PermissionSwitchUtils, validation and range
 * filtering of fixes, SIM MCC/MNC and cell-type parsing, provider and network lookups, and
 * logging. Several static fields hold process-wide mutable state: the locate mode, the test flag,
 * the last good MCC/MNC pair, and the lazily loaded restricted area with its one-time report flag.
 * Results from checkSystemPermission are cached in AnrCacheValueManager and reused until a caller
 * asks for a refresh.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.didi.sdk.util.SystemUtil;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.NRCellLocation;
import com.didichuxing.omega.sdk.Omega;
import com.peltelin.driver.util.ReflectUtil;

import util.ContextUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Utils {

    /**
     * Locate mode read by isLocateModeNone, where 0 means none; changed through setLocateMode.
     */
    public static int sLocateMode = 1;
    public static boolean sTestMode = false;
    public static int sCounter = 0;
    /**
     * Last MCC/MNC pair whose two parts were both non-zero; getMccMnc falls back to it when a
     * later read yields 0/0.
     */
    public static String[] sLastMccMnc;
    /**
     * Filled from ApolloProxy on the first isLocationInRange call and then kept for the process.
     */
    public static ApolloProxy.RestrictLatLngArea sRestrictLatLngArea;
    /**
     * Set after the first out-of-area event is sent, so isLocationInRange reports at most once per
     * process.
     */
    public static boolean sRestrictAreaReported = false;

    public interface LcyLoggerInterface {
        void log(String msg);
    }

    public static boolean sDebugLogEnabled = false;

    public static boolean sIsDemoDebug = false;

    /**
     * Optional sink; printLog, logMessage and logToLcy forward to it only when it is non-null.
     */
    public static LcyLoggerInterface sLcyLoggerInterface;

    public static void setDebugLogEnabled(boolean enabled) {
        sDebugLogEnabled = enabled;
    }

    public static boolean isDebugLogEnabled() {
        return sDebugLogEnabled;
    }

    public static boolean isDrivingRecorderApp(Context context) {
        String packageName = ContextUtils.getPackageName(context);
        return "com.didi.drivingrecorder".equals(packageName);
    }

    public static boolean isDrivingRecorderPackage(String packageName) {
        return "com.didi.drivingrecorder".equals(packageName);
    }

    public static boolean canLocate(Context context) {
        return !isAppPermissionGranted(context) || isSystemPermissionGranted(context);
    }

    public static boolean requiresAppPermission() {

        Config.LocatePermissonStrategy strategy = Config.sPermissionStrategy;
        return strategy == Config.LocatePermissonStrategy.LOCATE_IF_APP_PERMISSON_ALLOWED
                || strategy == Config.LocatePermissonStrategy.LOCATE_IF_ALL_PERMISSION_ALLOWED;
    }

    public static boolean isAppPermissionGranted(Context context) {
        return PermissionSwitchUtils.getInstance().isAppPermitted(context);
    }

    public static boolean requiresSystemPermission() {
        Config.LocatePermissonStrategy strategy = Config.sPermissionStrategy;
        return strategy == Config.LocatePermissonStrategy.LOCATE_IF_SYSTEM_PERMISSON_ALLOWED
                || strategy == Config.LocatePermissonStrategy.LOCATE_IF_ALL_PERMISSION_ALLOWED;
    }

    public static int getSystemPermissionStatus(Context context) {
        return PermissionSwitchUtils.getSystemPermissionStatus(context);
    }

    public static int getPermissionSwitchState(Context context) {
        return PermissionSwitchUtils.getInstance().getSwitchState(context);
    }

    /**
     * Maps the configured strategy to the checks it needs: the app switch, the system permission,
     * both, or none. A strategy not listed here yields false.
     */
    public static boolean isLocatePermitted(Context context) {

        Config.LocatePermissonStrategy strategy = Config.sPermissionStrategy;
        switch (strategy) {
            case LOCATE_IF_APP_PERMISSON_ALLOWED:
                return isAppPermissionGranted(context);
            case LOCATE_IF_SYSTEM_PERMISSON_ALLOWED:
                return isSystemPermissionGranted(context);
            case LOCATE_IF_ALL_PERMISSION_ALLOWED:
                return isAppPermissionGranted(context)
                        && isSystemPermissionGranted(context);
            case LOCATE_INGORE_PERMISSION:
                return true;
            default:
                return false;
        }
    }

    /**
     * Uses the cached result when one exists; see checkSystemPermission.
     */
    public static int checkSelfPermission(Context context, String permission) {
        return checkSystemPermission(context, permission, false);
    }

    /**
     * Returns false as soon as canLocate holds. On API levels above 28 or a Q preview build,
     * returns false only when ACCESS_BACKGROUND_LOCATION is denied on a ROM that ContextUtils
     * flags as special. Older levels always return true.
     */
    public static boolean shouldRequestBackgroundLocation(Context context) {
        if (canLocate(context)) {
            return false;
        }

        if (android.os.Build.VERSION.SDK_INT > 28
                || android.os.Build.VERSION.CODENAME.equals("Q")) {
            return checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    != PackageManager.PERMISSION_DENIED
                    || !ContextUtils.isSpecialRom(context);
        } else {
            return true;
        }
    }

    public static boolean isSystemPermissionGranted(Context context) {
        return PermissionSwitchUtils.getInstance().isSystemAllowed(context);
    }

    public static void setPermissionSwitch(boolean on) {
        PermissionSwitchUtils.getInstance().setEnabled(on);
    }

    public static void refreshPermissionSwitch() {
        PermissionSwitchUtils.getInstance().refresh();
    }

    public static boolean isPermissionSwitchOn(Context context) {
        return PermissionSwitchUtils.getInstance().isSystemPermitted(context);
    }

    /**
     * Stores the version in a private preferences file whose name equals the key; apply() writes
     * asynchronously.
     */
    public static void setAppVersion(Context context, String appVersion) {
        SharedPreferences.Editor editor = context
                .getSharedPreferences("prefs_name_appversion", Context.MODE_PRIVATE).edit();
        editor.putString("prefs_name_appversion", appVersion);
        editor.apply();
    }

    /**
     * Returns an empty string when nothing was stored or the read throws.
     */
    public static String getAppVersion(Context context) {
        SharedPreferences sp = context.getSharedPreferences("prefs_name_appversion", Context.MODE_PRIVATE);
        String appVersion = "";
        try {
            appVersion = sp.getString("prefs_name_appversion", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appVersion;
    }


    /**
     * Sets the flag in the fix's extras, reusing the existing bundle or creating one. A null
     * location is ignored and exceptions are swallowed.
     */
    public static void setUseNtpTimestamp(Location location, boolean use) {
        try {
            if (location != null) {
                Bundle was = null;
                if (location.getExtras() != null) {
                    was = location.getExtras();
                } else {
                    was = new Bundle();
                }

                was.putBoolean("com.didichuxing.bigdata.dp.locsdk.EXTRA_KEY_USE_NTP_TIMESTAMP", use);
                location.setExtras(was);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Reads the flag written by setUseNtpTimestamp, defaulting to false when the location, extras
     * or key is missing.
     */
    public static boolean getUseNtpTimestamp(Location location) {
        try {
            if (location != null && location.getExtras() != null) {
                return location.getExtras().getBoolean(
                        "com.didichuxing.bigdata.dp.locsdk.EXTRA_KEY_USE_NTP_TIMESTAMP", false);
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Converts the fix's elapsed-realtime nanoseconds to milliseconds since boot, e.g.
     * 5,000,000,000 ns gives 5000 ms. With no location it uses the current elapsed realtime, so
     * both branches share one clock.
     */
    public static long getLocationTimeMillis(Location location) {

        if (location != null) {
            long currentTime = location.getElapsedRealtimeNanos() / 1000000;
            return currentTime;
        }
        return getElapsedRealtime();
    }

    public static long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    public static boolean isHuawei(Context context) {
        String m = ContextUtils.getManufacturer(context);
        if ("Huawei".equalsIgnoreCase(m)) {
            return true;
        }
        return false;
    }

    public static boolean isHonor(Context context) {
        String m = ContextUtils.getManufacturer(context);
        if ("HONOR".equalsIgnoreCase(m)) {
            return true;
        }
        return false;
    }

    /**
     * Returns 0 for an UNKNOWN network name, 1 for WIFI and 2 for anything else, compared
     * case-insensitively.
     */
    public static int getNetworkType(Context context) {

        String networkName = ContextUtils.getNetworkName(context);
        if ("UNKNOWN".equalsIgnoreCase(networkName)) {
            return 0;
        } else if ("WIFI".equalsIgnoreCase(networkName)) {
            return 1;
        } else {
            return 2;
        }
    }

    public static boolean isMockLocation(Location location) {
        return location.isFromMockProvider();
    }

    public static boolean isValidLocation(Location location) {
        if (location == null) {
            LogHelper.logInfo("sys loc null!");
            return false;
        }
        double lon = location.getLongitude();
        double lat = location.getLatitude();
        // A 0,0 fix is rejected here only when it also lacks accuracy; with accuracy it goes on to
        // the range test.
        if (lon == 0.0 && lat == 0.0 && !location.hasAccuracy()) {
            LogHelper.logInfo("invalid loc: lon&lat 0, no acc.");
            return false;
        }
        // NaN fails every comparison, so it needs its own check to be rejected.
        if (lon > 180 || lat > 90 || lon < -180 || lat < -90
                || Double.isNaN(lon) || Double.isNaN(lat)) {
            LogHelper.logInfo("invalid loc lon:lat : " + lon + ":" + lat);
            return false;
        }
        return true;
    }

    public static boolean isAirplaneModeOn(Context context) {
        if (context == null) {
            return false;
        }
        ContentResolver contentResolver = context.getContentResolver();
        try {
            return Settings.Global.getInt(contentResolver,
                    Settings.Global.AIRPLANE_MODE_ON) == 1;
        } catch (Exception e) {
            LogHelper.logError("AIRPLANE_MODE: exceptioin 1: " + e.toString());
        }

        return false;

    }

    /**
     * Splits the SIM operator string into an MCC (the first three digits) and an MNC (the
     * remaining digits). For example, 46001 gives [460, 01]. Input that is empty, non-numeric or
     * shorter than five characters keeps [0, 0].
     */
    public static String[] getMccMnc(Context context) {
        String mccMnc = ContextUtils.getSimOperator(context);
        String[] mccMncArr = {"0", "0"};

        if (!TextUtils.isEmpty(mccMnc) && TextUtils.isDigitsOnly(mccMnc) && mccMnc.length() > 4) {
            mccMncArr[0] = mccMnc.substring(0, 3);
            char[] chars = mccMnc.substring(3).toCharArray();
            int i = 0;
            for (; i < chars.length; i++) {
                if (Character.isDigit(chars[i])) {

                } else {
                    break;
                }
            }

            mccMncArr[1] = mccMnc.substring(3, i + 3);
        }

        int mcc = 0;
        try {
            mcc = Integer.parseInt(mccMncArr[0]);
        } catch (Exception e) {

        }
        // An MCC that parses to zero, such as 000, becomes the single string 0 so the equality
        // tests below match it.
        if (mcc == 0) {
            mccMncArr[0] = "0";
        }


        // A pair with both parts non-zero is remembered, and a 0/0 pair is replaced by the
        // remembered pair if there is one. A pair with only one zero part is returned as is.
        if (!mccMncArr[0].equals("0") && !mccMncArr[1].equals("0")) {
            sLastMccMnc = mccMncArr;
        } else {
            if (mccMncArr[0].equals("0") && mccMncArr[1].equals("0")
                    && sLastMccMnc != null) {

                LogHelper.logError("try to fix mnc_sid mcc");
                mccMncArr = sLastMccMnc;
            }
        }


        return mccMncArr;

    }

    /**
     * Returns 0 in airplane mode or for a null location. Otherwise returns 1 for GSM, 4 for
     * LteCellLocation and 6 for NRCellLocation. Any other type gets 2 if the CDMA class loads, and
     * stays 0 if it does not.
     */
    public static int getCellType(CellLocation location, Context context) {

        int type = 0;
        if (isAirplaneModeOn(context) || location == null) {
            return type;
        }

        if (location instanceof GsmCellLocation) {
            type = 1;
        } else if (location instanceof LteCellLocation) {
            type = 4;
        } else if (location instanceof NRCellLocation) {
            type = 6;
        } else {
            try {
                // CDMA when the class can be loaded
                Class.forName("android.telephony.cdma.CdmaCellLocation");
                type = 2;
            } catch (Exception e) {
                LogHelper.logError(e.toString());
            }
        }

        return type;
    }


    public static boolean isGpsLocation(DIDILocation loc) {
        if (loc == null) {
            return false;
        }
        return LocationManager.GPS_PROVIDER.equals(loc.getProvider());
    }

    /**
     * Matches the SDK's own wifi and cell provider names.
     */
    public static boolean isWifiOrCellLocation(DIDILocation loc) {
        if (loc == null) {
            return false;
        }
        return "didi_wifi".equals(loc.getProvider())
                || "didi_cell".equals(loc.getProvider());
    }

    /**
     * Returns the ConnectivityManager type constant of a network that is both available and
     * connected, else -1.
     */
    public static int getActiveNetworkType(NetworkInfo info) {
        return ((info != null) && info.isAvailable() && info.isConnected()) ? info.getType() : -1;
    }

    /**
     * Doubles the input and subtracts 113, e.g. 60 gives 120 - 113 = 7.
     */
    public static int transformCode(int i) {
        return (i << 1) - 113;
    }

    public static boolean isLocateModeNone() {
        return sLocateMode == 0;
    }

    /**
     * Accepts only fixes with location type 0 whose coordinates are not both near zero (under
     * 1e-7) and stay within ±180 longitude and ±90 latitude.
     */
    public static boolean isLocationInRange(DIDILocation loc) {
        if (loc == null) {
            return false;
        }
        if (loc.getLocationType() != 0) {
            return false;
        }
        if (Math.abs(loc.getLongitude()) < 0.0000001 && Math.abs(loc.getLatitude()) < 0.0000001) {
            return false;
        }

        if (Math.abs(loc.getLongitude()) > 180 || Math.abs(loc.getLatitude()) > 90) {
            return false;
        }

        // When the restricted area is enabled, a fix outside its bounds is rejected. The first
        // such fix is reported to Omega if the sampling percentage allows it.
        if (sRestrictLatLngArea == null) {
            sRestrictLatLngArea = ApolloProxy.getRestrictLatLngArea();
        }
        if (sRestrictLatLngArea.isAllow) {
            if (loc.getLongitude() < sRestrictLatLngArea.min_longitude
                    || loc.getLongitude() > sRestrictLatLngArea.max_longitude
                    || loc.getLatitude() < sRestrictLatLngArea.min_latitude
                    || loc.getLatitude() > sRestrictLatLngArea.max_latitude) {
                if (!sRestrictAreaReported && OmegaUtils.shouldReport(sRestrictLatLngArea.omage_percent)) {
                    Map<String, Object> attr = new HashMap<>();
                    attr.put("bad_lng", loc.getLongitude());
                    attr.put("bad_lat", loc.getLatitude());
                    attr.put("acy", loc.getAccuracy());
                    attr.put("spd", loc.getSpeed());
                    attr.put("src", loc.getSource());
                    attr.put("provider", loc.getProvider());
                    attr.put("ddfp", SystemUtil.getIMEI());
                    Omega.trackEvent("map_locsdk_restrict_latlng_area_bt", attr);
                    sRestrictAreaReported = true;
                }
                return false;
            }
        }


        return true;
    }

    /**
     * Any exception from the provider query is logged and treated as having no GPS provider.
     */
    public static boolean hasGpsProvider(LocationManager locationManager) {
        if (locationManager == null) {
            return false;
        }
        List<String> providers;
        try {
            providers = locationManager.getAllProviders();

            if (providers == null) {
                return false;
            }
            return providers.contains(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            LogHelper.logInfo("hasGpsProvider Exception" + e.getMessage());
            return false;
        }
    }

    /**
     * Unlike hasGpsProvider, exceptions from getAllProviders reach the caller.
     */
    public static boolean hasPassiveProvider(LocationManager locationManager) {
        if (locationManager == null) {
            return false;
        }

        List<String> providers = locationManager.getAllProviders();
        if (providers == null) {
            return false;
        }
        return providers.contains(LocationManager.PASSIVE_PROVIDER);
    }

    public static boolean isMockLocationEnabled(Context ctx) {
        return MockLocationChecker.isEnabled(ctx);
    }

    public static int getSdkInt() {
        return android.os.Build.VERSION.SDK_INT;
    }

    /**
     * Goes through the shortest decimal string, so 0.1f becomes 0.1 rather than the binary value
     * 0.10000000149011612.
     */
    public static double floatToDouble(float d) {
        return new BigDecimal(String.valueOf(d)).doubleValue();
    }

    /**
     * Rounds the double's decimal string to the nearest float.
     */
    public static float doubleToFloat(double d) {
        return new BigDecimal(String.valueOf(d)).floatValue();
    }

    /**
     * Reads the named field from the application context through ReflectUtil; returns null for a
     * null context or on any Throwable.
     */
    public static Object getReflectField(Context ctx, String fieldName) {
        if (ctx == null) {
            return null;
        }

        Object field = null;
        try {
            field = ReflectUtil.getFieldValue(ctx.getApplicationContext(), fieldName);
        } catch (Throwable e) {
        }
        return field;
    }

    public static boolean isTestMode() {
        return sTestMode;
    }

    public static void setTestMode(boolean testMode) {
        sTestMode = testMode;
    }

    /**
     * The list must be non-empty, since get(0) throws otherwise. The strict comparison keeps the
     * first element among equal confidences.
     */
    public static LocData getMaxConfidenceLoc(List<LocData> locInfos) {
        LocData maxLoc = locInfos.get(0);
        for (LocData loc : locInfos) {
            LogHelper.logDebug("-getMaxConfiLoc- confi=" + loc.confidence);
            if (maxLoc.confidence < loc.confidence) {
                maxLoc = loc;
            }
        }
        return maxLoc;
    }

    /**
     * Scores each entry by confidence times transprob as an int, e.g. 80×3 = 240 beats 100×2 =
     * 200. Ties keep the earlier entry, and an empty list throws.
     */
    public static LocData getMaxConfiTransprobLoc(List<LocData> locInfos) {
        LocData maxLoc = locInfos.get(0);
        for (LocData loc : locInfos) {
            int confiTransprob = loc.confidence * loc.transprob;
            LogHelper.logDebug("-getMaxConfiTransprobLoc- confi*transprob="
                    + confiTransprob);
            int maxConfiTransprob = maxLoc.confidence
                    * maxLoc.transprob;
            if (maxConfiTransprob < confiTransprob) {
                maxLoc = loc;
            }
        }
        return maxLoc;
    }


    /**
     * Serves the cached result unless refresh is true. A miss or a refresh queries ContextCompat
     * and stores the result under a per-permission key. If the query throws, PERMISSION_DENIED is
     * stored and returned by later calls until a refresh.
     */
    public static int checkSystemPermission(Context context, String permission, boolean refresh) {
        int result = PackageManager.PERMISSION_DENIED;
        String key = "Utils_checkSystemPermission_" + permission;
        if (!refresh && AnrCacheValueManager.getInstance().contains(key)) {
            result = AnrCacheValueManager.getInstance().getInt(key, PackageManager.PERMISSION_DENIED);
        } else {
            try {
                result = ContextCompat.checkSelfPermission(context, permission);
            } catch (Exception e) {
                e.printStackTrace();
            }
            AnrCacheValueManager.getInstance().put(key, result);
        }
        return result;
    }

    /**
     * Sends the message to the Lcy logger when one is set and always to LogHelper, the same as
     * logMessage.
     */
    public static void printLog(String msg) {
        if (sLcyLoggerInterface != null) {
            sLcyLoggerInterface.log(msg);
        }
        LogHelper.logInfo(msg);
    }

    public static void logMessage(String msg) {
        logToLcy(msg);
        LogHelper.logInfo(msg);
    }

    public static void logToLcy(String msg) {
        if (sLcyLoggerInterface != null) {
            sLcyLoggerInterface.log(msg);
        }
    }

    public static void setLcyLogger(LcyLoggerInterface logger) {
        sLcyLoggerInterface = logger;
    }

    /**
     * Null or malformed input returns defaultValue, because the catch covers
     * NumberFormatException.
     */
    public static int parseIntOrDefault(String str, int defaultValue) {
        try {
            return Integer.parseInt(str);
        } catch (Exception e) {

        }
        return defaultValue;
    }


    /**
     * The result is boxed; any parse exception, including one for null input, returns
     * defaultValue.
     */
    public static Float parseFloatOrDefault(String str, float defaultValue) {
        try {
            return Float.parseFloat(str);
        } catch (Exception e) {

        }
        return defaultValue;
    }

    /**
     * The value is stored as given; isLocateModeNone treats only 0 specially.
     */
    public static void setLocateMode(int modeGpsOnly) {
        sLocateMode = modeGpsOnly;
    }

    public static int getLocateMode() {
        return sLocateMode;
    }
}
