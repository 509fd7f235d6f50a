/*
 * Reads remote Apollo toggles and their experiment parameters to choose map zoom levels, a
 * drag-distance adsorb rate and several feature switches. When a toggle is off or a parameter is
 * absent, each getter falls back to a fixed constant: 14, 17 or 18 for levels, 0.05 for the rate,
 * and false for the parameter-based switches. Every call queries Apollo again, so nothing is
 * cached here.
 */
package rs;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

public class MapLevelConfig {
    public static final String TAG = "MapLevelConfig";

    /**
     * 强制关闭大头针地址纠偏bug逻辑
     */
    public static final String DISABLE_FIX_MOVE_MAP_TO_RGEO = "map_disable_fix_startbiz_move_map_to_rgeo";
    public static final String HOMEPAGE_BESTVIEW_LEVEL_TOGGLE = "map_homepage_bestview_maplevel_android";
    public static final String CONFIRMSTART_BESTVIEW_LEVEL_TOGGLE = "map_confirmstart_bestview_maplevel_android";
    public static final String KF_HOMEPAGE_BESTVIEW_AB_TOGGLE = "kf_homepage_bestview_maplevel_AB";
    public static final String NORMAL_MAPLEVEL_KEY = "normal_maplevel";
    public static final String NORMAL_MAPLEVEL_WIDGET = "normal_maplevel_widget";
    public static final String MIN_MAPLEVEL_KEY = "min_maplevel";
    public static final String MIN_MAPLEVEL_WIDGET = "min_maplevel_widget";
    public static final String ROAM_PICKUP_TITLE_FOLD_STRATEGY = "roam_mapPickUpTitle_foldStrategy";
    /**
     * Fallback for getNormalLevel when the home-page toggle is off or its parameter is absent.
     */
    public static final float DEFAULT_LEVEL_VAL = 17f;
    /**
     * Fallback minimum zoom for getKfMinLevel and getPickupLevel, including for unknown pages.
     */
    public static final float MIN_ZOOM_VAL = 14f;
    /**
     * Fallback for getConfirmStartNormalLevel.
     */
    public static final float MAX_LEVEL_VAL = 18f;
    /**
     * Despite its name, this is a parameter key inside the BUG_FIX_RESET_CONTROL_TOGGLE
     * experiment, not a toggle name.
     */
    public static final String REMOVE_FENCE_BEFORE_REQUEST_TOGGLE = "remove_fence_before_request";
    public static final String REMOVE_REGO_REPLACE_KEY = "remove_rego_replace";
    public static final String BUG_FIX_RESET_CONTROL_TOGGLE = "map_bug_fix_reset_control";
    /**
     * 拖拉地图调整距离下降比例
     */
    public static final float DEFAULT_ADSORB_RATE = 0.05f;


    /**
     * 根据开关标识判断是否开启“强制关闭起点大头针位置变化计算地址逻辑”
     *
     * @return 是否开启强制关闭
     */
    public static boolean isMoveMapToRgeoDisabled() {
        return Apollo.getToggle(DISABLE_FIX_MOVE_MAP_TO_RGEO).allow();
    }

    /**
     * 是否开启POI之后的距离吸附
     */
    public static boolean isDistanceAdsorbAfterPoiEnabled() {
        return Apollo.getToggle("android_enable_distance_adsorb_after_poi").allow();
    }

    /**
     * 获取上车点调整距离调整下降比例
     *
     * @param mapdragTimes 拖动地图次数
     */
    public static float getAdsorbRate(int mapdragTimes) {
        // The rate is chosen by drag count: 0 reads max_range, 1 reads middle_range, and more than
        // 1 reads min_range. A negative count keeps the default. Parameters are strings parsed
        // with Float.parseFloat, so a non-numeric value throws NumberFormatException. For example,
        // with the toggle on, 3 drags and no min_range parameter, the result is 0.05.
        float nearestRate = DEFAULT_ADSORB_RATE;
        IToggle toggle = Apollo.getToggle("drag_map_5-1-0");
        if (toggle.allow()) {
            if (mapdragTimes == 0) {
                nearestRate = Float.parseFloat(toggle.getExperiment().getParam("max_range", String.valueOf(DEFAULT_ADSORB_RATE)));
            } else if (mapdragTimes == 1) {
                nearestRate = Float.parseFloat(toggle.getExperiment().getParam("middle_range", String.valueOf(DEFAULT_ADSORB_RATE)));
            } else if (mapdragTimes > 1) {
                nearestRate = Float.parseFloat(toggle.getExperiment().getParam("min_range", String.valueOf(DEFAULT_ADSORB_RATE)));
            }
        }
        // This calls allow() a second time just for the log text.
        PoiUtils.log(TAG, "getAdosorbRate-toggle.allow()=" + toggle.allow() + "--nearestRate=" + nearestRate
                + "--mapdragTimes=" + mapdragTimes);
        return nearestRate;
    }

    /**
     * 地图页KF  航桥最小显示级别
     */
    public static float getKfMinLevel() {
        float minLevel = MIN_ZOOM_VAL;
        IToggle toggle = Apollo.getToggle(KF_HOMEPAGE_BESTVIEW_AB_TOGGLE);
        if (toggle.allow()) {
            // getParam with a float default returns a boxed number, which floatValue() unboxes.
            minLevel = toggle.getExperiment().getParam(MIN_MAPLEVEL_KEY, MIN_ZOOM_VAL).floatValue();
        }
        return minLevel;
    }

    /**
     * 上车点地图页航桥 显示级别
     */
    public static float getConfirmStartNormalLevel() {
        float level = MAX_LEVEL_VAL;
        IToggle toggle = Apollo.getToggle(CONFIRMSTART_BESTVIEW_LEVEL_TOGGLE);
        if (toggle.allow()) {
            return toggle.getExperiment().getParam(NORMAL_MAPLEVEL_KEY, MAX_LEVEL_VAL).floatValue();
        }
        return level;
    }

    /**
     * 获取最适视野级别
     *
     * @return 最适视野级别
     */
    public static float getPickupLevel(String page, boolean isWidget) {
        String key;
        float defaultVal;
        // 当前仅有 confirmPage 和 homeMapPage 会展示大头针航桥最适视野级别, 其他页面走默认的取点逻辑
        if ("homepage".equals(page)) {
            IToggle toggle = Apollo.getToggle(HOMEPAGE_BESTVIEW_LEVEL_TOGGLE);
            if (!toggle.allow()) {
                return MIN_ZOOM_VAL;
            }

            key = MIN_MAPLEVEL_KEY;
            defaultVal = MIN_ZOOM_VAL;
            // The widget key differs, but its default is the same 14.
            if (isWidget) {
                key = MIN_MAPLEVEL_WIDGET;
                defaultVal = MIN_ZOOM_VAL;
            }
            return toggle.getExperiment().getParam(key, defaultVal).floatValue();
        } else if ("pickupconfirm".equals(page)) {
            // 读取上车点页配置的最适视野级别
            IToggle toggle = Apollo.getToggle(CONFIRMSTART_BESTVIEW_LEVEL_TOGGLE);
            if (!toggle.allow()) {
                return MIN_ZOOM_VAL;
            }

            key = MIN_MAPLEVEL_KEY;
            defaultVal = MIN_ZOOM_VAL;
            return toggle.getExperiment().getParam(key, defaultVal).floatValue();
        } else {
            return MIN_ZOOM_VAL;
        }
    }

    public static float getNormalLevel(boolean widget, boolean isCarPool) {
        IToggle toggle = Apollo.getToggle(HOMEPAGE_BESTVIEW_LEVEL_TOGGLE);
        String key = NORMAL_MAPLEVEL_KEY;
        float defaultVal = DEFAULT_LEVEL_VAL;
        // When the toggle is on, carpool always uses NORMAL_MAPLEVEL_KEY, even for widgets. Only
        // non-carpool widgets switch to NORMAL_MAPLEVEL_WIDGET. Every missing value falls back to
        // 17.
        if (!toggle.allow()) {
            return DEFAULT_LEVEL_VAL;
        } else if (isCarPool) {
            return toggle.getExperiment().getParam(key, defaultVal).floatValue();
        } else {
            if (widget) {
                key = NORMAL_MAPLEVEL_WIDGET;
                defaultVal = DEFAULT_LEVEL_VAL;
            }
            return toggle.getExperiment().getParam(key, defaultVal).floatValue();
        }
    }

    public static boolean isEnabled() {
        // This is a constant true, independent of any toggle.
        return true;
    }

    /**
     * 根据”请求地址信息接口前先清围栏“开关来决定是否清除围栏
     *
     * @return 是否需要清除地址接口返回的围栏信息：true -> 需要
     */
    public static boolean shouldRemoveFenceBeforeRequest() {
        // Only a parameter value of exactly 1 means true; a missing parameter defaults to 0, which
        // gives false.
        return com.didichuxing.apollo.sdk.Apollo.getToggle(BUG_FIX_RESET_CONTROL_TOGGLE).getExperiment()
                .getParam(REMOVE_FENCE_BEFORE_REQUEST_TOGGLE, 0) == 1;
    }

    /**
     * 根据开关来决定是否需要清除rego_replace
     *
     * @return 是否需要清除rego_replace：true -> 需要
     */
    public static boolean shouldRemoveRegoReplace() {
        // This shares the same toggle as shouldRemoveFenceBeforeRequest and differs only in the
        // parameter key.
        return com.didichuxing.apollo.sdk.Apollo.getToggle(BUG_FIX_RESET_CONTROL_TOGGLE).getExperiment()
                .getParam(REMOVE_REGO_REPLACE_KEY, 0) == 1;
    }

    public static boolean isRoamPickUpTitleFoldEnabled() {
        return com.didichuxing.apollo.sdk.Apollo.getToggle(ROAM_PICKUP_TITLE_FOLD_STRATEGY).allow();
    }

}
