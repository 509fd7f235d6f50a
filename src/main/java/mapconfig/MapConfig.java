/*
 * Chooses map behaviour for the running app from its package name and remote Apollo toggles.
 * resolveVendor maps known package names to a MapVendor, some gated by a toggle, and otherwise
 * falls back to the caller's vendor; shouldShowHawaiiGoogleTile and getNaviFeature read further
 * toggles, and isMapTypeToggleOn reports one directly. The class holds only constants and static
 * methods.
 */
package mapconfig;

import android.content.Context;

import com.didi.common.map.MapVendor;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

import util.ContextUtils;

public class MapConfig {

    public static final String DIDIGLOBAL = "didiglobal";
    public static final String PSNGER_PACKAGE = "com.sdu.didi.psnger";
    public static final String DEMO_GLOBAL_PACKAGE = "com.didichuxing.map.maprouter.demo.global";
    public static final String DRIVER_PACKAGE = "com.didiglobal.driver";
    public static final String APP99_PAX_PACKAGE = "com.app99.pax";
    public static final String APP99_DRIVER_PACKAGE = "com.app99.driver";
    public static final String GSUI_PACKAGE = "com.sdu.didi.gsui";
    public static final String TW_GSUI_PACKAGE = "com.sdu.didi.gsui.tw";
    public static final String DEMO_TW_PACKAGE = "com.didichuxing.map.maprouter.demo.tw";
    public static final String PROVIDER_PACKAGE = "com.didichuxing.provider";
    public static final String DRIVER_AU_PACKAGE = "com.didiglobal.driver.au";
    public static final String SHARETRACK_PACKAGE = "com.didi.sharetrack";
    public static final String GSUI_JP_PACKAGE = "com.sdu.didi.gsui.jp";
    public static final String DEMO_JP_PACKAGE = "com.didichuxing.map.maprouter.demo.jp";

    public static final String GSUI_HK_PACKAGE = "com.sdu.didi.gsui.hk";
    public static final String DEMO_HK_PACKAGE = "com.didichuxing.map.maprouter.demo.hk";

    public static final String DEMO_PACKAGE = "com.didichuxing.map.maprouter.demo";

    public static final String TENCENT = "tencent";
    public static final String DIDI_TAG = "didi";

    public static final String NAVI_FEATURE_TOGGLE_KEY = "didimap_android_hwi_navi_feature_toggle";
    public static final String NAVI_FEATURE_KEY = "NAVI_FEATURE";

    public static final String MAP_TYPE_KEY = "map_type";

    public static final String NAVI_BOBAO_TOGGLE_KEY = "didimap_android_hwi_navi_bobao_toggle";

    /**
     * Always returns true; it reads no toggle or context.
     */
    public static boolean isEnabled() {
        return true;
    }

    public static MapVendor resolveVendor(MapVendor vendor, Context context) {
        // Without a context or application context the name stays empty, matches no branch, and
        // the method returns vendor, or MapVendor.DIDI when vendor is null.
        String packageName = "";
        if (context != null) {
            if (context.getApplicationContext() != null) {
                packageName = ContextUtils.getPackageName(context.getApplicationContext());
            }
        }

        // Branches are checked in order and the first match wins, so the exact package names are
        // resolved before the didiglobal substring test further down.
        if (packageName.equals(PSNGER_PACKAGE)) {
            // For this package only MapVendor.GOOGLE is kept; DMAP_ONLY and every other value,
            // null included, become MapVendor.DIDI.
            if (vendor == MapVendor.GOOGLE) {
                return vendor;
            } else if (vendor == MapVendor.DMAP_ONLY) {
                return MapVendor.DIDI;
            } else {
                return MapVendor.DIDI;
            }
        } else if (packageName.equals(GSUI_PACKAGE)) {
            if (Apollo.getToggle(NEW_MAP_TYPE_TOGGLE_KEY).allow()) {
                return MapVendor.TENCENT;
            } else {
                return MapVendor.DIDI;
            }
        } else if (PROVIDER_PACKAGE.equals(packageName)) {
            // When this toggle is off the branch returns nothing and control reaches the final
            // fallback to vendor.
            if (Apollo.getToggle(SOFA_DRIVER_MAP_KEY).allow()) {
                return MapVendor.DIDI;
            }
        } else if (APP99_PAX_PACKAGE.equals(packageName)) {
            return MapVendor.GOOGLE;
        } else if (APP99_DRIVER_PACKAGE.equals(packageName)) {
            return MapVendor.GOOGLE;
        } else if (TW_GSUI_PACKAGE.equals(packageName)) {
            return MapVendor.GOOGLE;
        } else if (DEMO_PACKAGE.equals(packageName)) {
            return MapVendor.DIDI;
        } else if (GSUI_JP_PACKAGE.equals(packageName)) {
            return MapVendor.GOOGLE;
        } else if (GSUI_HK_PACKAGE.equals(packageName)) {
            return MapVendor.DIDI;
        } else if (DEMO_PACKAGE.equals(packageName)) {
            return MapVendor.DIDI;
        } else if (DEMO_TW_PACKAGE.equals(packageName)) {
            return MapVendor.GOOGLE;
        } else if (DEMO_JP_PACKAGE.equals(packageName)) {
            return MapVendor.GOOGLE;
        } else if (DEMO_HK_PACKAGE.equals(packageName)) {
            return MapVendor.DIDI;
        } else if (DRIVER_PACKAGE.equals(packageName)) {
            return MapVendor.GOOGLE;
        } else if (DEMO_GLOBAL_PACKAGE.equals(packageName)) {
            return MapVendor.GOOGLE;
        } else if (DRIVER_AU_PACKAGE.equals(packageName)) {
            return MapVendor.GOOGLE;
        } else if (packageName.indexOf(DIDIGLOBAL) > 0) {
            return MapVendor.GOOGLE;
        } else if (SHARETRACK_PACKAGE.equals(packageName)) {
            return MapVendor.DIDI;
        }

        // Reached by any package with no matching branch, and by PROVIDER_PACKAGE when its toggle
        // is off.
        return vendor == null ? MapVendor.DIDI : vendor;
    }

    /**
     * Only PSNGER_PACKAGE can get true; any other package name, an empty one, or a null context
     * gives false without consulting a toggle.
     */
    public static boolean shouldShowHawaiiGoogleTile(Context context) {
        if (context == null) {
            return false;
        }

        String packageName = "";
        if (context.getApplicationContext() != null) {
            packageName = ContextUtils.getPackageName(context.getApplicationContext());
        }

        if (packageName.equals(PSNGER_PACKAGE)) {
            // Uses the two-argument getToggle with true as its second argument, unlike the other
            // lookups in this class.
            return Apollo.getToggle(HAWAII_GOOGLE_TILE_TOGGLE_KEY, true).allow();
        }
        return false;
    }

    /**
     * Declared after resolveVendor, which reads it; as compile-time String constants these are
     * inlined, so declaration order has no effect.
     */
    public static final String NEW_MAP_TYPE_TOGGLE_KEY = "didimap_android_new_map_type_toggle";

    public static final String SOFA_DRIVER_MAP_KEY = "sofa_driver_didi_map";

    public static final String HAWAII_GOOGLE_TILE_TOGGLE_KEY = "hawaii_show_google_tile_toggle";

    public static boolean isMapTypeToggleOn() {
        return Apollo.getToggle(MAP_TYPE_TOGGLE_KEY).allow();
    }

    //mapType toggle
    public static final String MAP_TYPE_TOGGLE_KEY = "didimap_android_map_type_toggle";

    public static final String PASSENGER_MAPTYPE_TOGGLE_KEY = "didimap_android_passenger_maptype_toggle";

    public static final String PSGER_NEW_MAPTYPE_TOGGLE_KEY = "didimap_android_psger_new_maptype_toggle";

    /**
     * Returns an empty string when the toggle is off; otherwise the experiment's NAVI_FEATURE
     * parameter, with an empty string as its default.
     */
    public static String getNaviFeature() {
        IToggle toggle = Apollo.getToggle(NAVI_FEATURE_TOGGLE_KEY);
        String navi_feature = "";
        if (toggle.allow()) {
            navi_feature = toggle.getExperiment().getParam(NAVI_FEATURE_KEY, "");
        }
        return navi_feature;
    }
}
