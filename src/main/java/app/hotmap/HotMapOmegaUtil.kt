/*
 * Records analytics events for the hot map page. Each public method sends one named event through
 * BusinessTracker, some with a parameter map built from screen data and some with none. The show
 * and click calls for recommendation cards both use buildRecommendParams, so they carry the same
 * hot_tag, distance and feature_tag keys, and the click also adds online_status. Depending on the
 * event, an empty or missing text field is either replaced with a fixed placeholder or left out of
 * the map. The object keeps no mutable state, so its methods can be called in any order.
 */
package app.hotmap

import com.didi.sdk.business.api.BusinessTracker
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.core.hotmap.mode.RecommendListResponse
import com.didi.sdk.business.core.hotmap.mode.RecommendTag
import com.didi.sdk.business.core.hotmap.mode.XHotMapInfoResponse
import com.didi.sdk.tools.utils.TextUtil
import util.ObjectUtils

object HotMapOmegaUtil {

    const val PAGE_HOT_MAP: String = "hotmap"

    /**
     * 页面展现。hh_hotmap_pg_sw
     */
    fun trackPageShow() {
        BusinessTracker.getInstance().trackEvent("hh_hotmap_pg_sw")
    }

    /**
     * 点击返回。hh_hotmap_back_ck
     */
    fun trackBackClick() {
        BusinessTracker.getInstance().trackEvent("hh_hotmap_back_ck")
    }

    /**
     * 点击刷新按钮。hh_hotmap_refresh_ck
     */
    fun trackRefreshClick() {
        BusinessTracker.getInstance().trackEvent("hh_hotmap_refresh_ck")
    }

    /**
     * 点击路况按钮。hh_hotmap_road_status_ck
     */
    fun trackRoadStatusClick() {
        BusinessTracker.getInstance().trackEvent("hh_hotmap_road_status_ck")
    }

    /**
     * 点击去红点指引。hh_hotmap_guide_ck
     */
    fun trackGuideClick(dispCenter: XHotMapInfoResponse.XHotMapInfo.DispCenter?) {
        // A null dispCenter sends no event at all, rather than an event full of placeholder
        // values.
        if (null != dispCenter) {
            val eventParams = HashMap<String, Any?>()
            // Each of the three fields falls back to the string "0" when it is null or empty. For
            // example, a recType of "" is reported as is_red "0", while route and time keep their
            // own text.
            eventParams["is_red"] = if (TextUtil.isEmpty(dispCenter.recType)) "0" else dispCenter.recType
            eventParams["route"] = if (TextUtil.isEmpty(dispCenter.distDesc)) "0" else dispCenter.distDesc
            eventParams["time"] = if (TextUtil.isEmpty(dispCenter.etaDesc)) "0" else dispCenter.etaDesc
            BusinessTracker.getInstance().trackEvent("hh_hotmap_guide_ck", eventParams)
        }
    }

    /**
     * 上车点推荐模块显示。hh_hotmap_recommend_poi_sw
     */
    fun trackRecommendPoiShow(poiNum: Int) {
        val eventParams = HashMap<String, Any?>()
        eventParams["poi_num"] = poiNum
        BusinessTracker.getInstance().trackEvent("hh_hotmap_recommend_poi_sw", eventParams)
    }

    /**
     * 点击上车点推荐指引。hh_hotmap_recommend_poi_guide_ck
     */
    fun trackRecommendPoiGuideClick(recommendTags: List<RecommendTag>?) {
        // When ObjectUtils.isEmpty reports the tag list empty, the method returns before anything
        // is tracked.
        if (ObjectUtils.isEmpty(recommendTags)) {
            return
        }
        val sb = StringBuilder()
        recommendTags?.forEachIndexed { index, recommendTag ->
            if (!TextUtil.isEmpty(recommendTag.name)) {
                sb.append(recommendTag.name)
                // The comma test uses the position in the whole list, not among the names that
                // were kept, so skipped empty names still affect it. Names ["a", ""] give "a,",
                // and ["", "b"] give "b".
                if (index < recommendTags.size - 1) {
                    sb.append(",")
                }
            }
        }
        val eventParams = HashMap<String, Any?>()
        eventParams["hot_tag"] = sb.toString()
        BusinessTracker.getInstance().trackEvent("hh_hotmap_recommend_poi_guide_ck", eventParams)
    }

    /**
     * 上车点推荐模块显示。hh_hotmap_recommend_module_sw
     */
    fun showRecommendModule() {
        BusinessTracker.getInstance().trackEvent("hh_hotmap_recommend_module_sw")
    }

    /**
     * 弹窗显示。hh_hotmap_popup_sw
     */
    fun trackPopupShow() {
        BusinessTracker.getInstance().trackEvent("hh_hotmap_popup_sw")
    }

    /**
     * 点击确认弹窗关闭。hh_hotmap_confirm_popup_close_ck
     */
    fun trackConfirmPopupClose(popupText: String?) {
        val eventParams = HashMap<String, Any?>()
        // Null and empty text are both sent as an empty string, so popup_txt is never null.
        eventParams["popup_txt"] = if (TextUtil.isEmpty(popupText)) "" else popupText
        BusinessTracker.getInstance().trackEvent("hh_hotmap_confirm_popup_close_ck", eventParams)
    }

    /**
     * 弹窗有两个按钮时，点击按钮。hh_hotmap_popup_bothbt_ck
     */
    fun trackPopupBothButtonClick() {
        BusinessTracker.getInstance().trackEvent("hh_hotmap_popup_bothbt_ck")
    }

    /**
     * 弹窗只有一个按钮时，点击按钮。hh_hotmap_popup_onlybt_ck
     */
    fun clickPopupOnlyButton() {
        BusinessTracker.getInstance().trackEvent("hh_hotmap_popup_onlybt_ck")
    }

    /**
     * 气泡卡片曝光。hh_hotmap_recommend_card_sw
     */
    fun trackRecommendCardShow(recommend: RecommendListResponse.Recommend?) {
        val eventParams = HashMap<String, Any?>()
        eventParams.putAll(buildRecommendParams(recommend))
        BusinessTracker.getInstance().trackEvent("hh_hotmap_recommend_card_sw", eventParams)
    }

    /**
     * 气泡卡片点击。hh_hotmap_recommend_card_ck
     */
    fun trackRecommendCardClick(recommend: RecommendListResponse.Recommend?) {
        val eventParams = HashMap<String, Any?>()
        eventParams.putAll(buildRecommendParams(recommend))

        // This is 1 when OnlineStateBusinessService reports online at the moment of the click, and
        // 0 otherwise.
        eventParams["online_status"] = if (OnlineStateBusinessService.getInstance().isOnline()) 1 else 0 // 是否听单
        BusinessTracker.getInstance().trackEvent("hh_hotmap_recommend_card_ck", eventParams)
    }

    /**
     * Builds the shared card parameters in a new map on each call. A null recommend yields an
     * empty map, and a missing field is left out as a key instead of being stored as null.
     */
    private fun buildRecommendParams(recommend: RecommendListResponse.Recommend?): MutableMap<String, Any?> {
        val eventParams: MutableMap<String, Any?> = HashMap()

        // 推荐内最热红点场景
        if (!TextUtil.isEmpty(recommend?.hotTag?.name)) {
            eventParams["hot_tag"] = recommend?.hotTag?.name
        }

        // 推荐内与司机的距离
        if (null != recommend?.distance) {
            // The null check on recommend?.distance also proves that recommend is non-null, which
            // lets this line read it without a safe call.
            eventParams["distance"] = recommend.distance
        }

        // 推荐内特色属性
        val sb = StringBuilder()
        // The !! below holds because this block only runs once featureTags has held a non-null
        // list. For names ["x", "y"], feature_tag is "x,y".
        recommend?.featureTags?.forEachIndexed { index, recommendPoi ->
            if (!TextUtil.isEmpty(recommendPoi.name)) {
                sb.append(recommendPoi.name)
                if (index < recommend.featureTags!!.size - 1) {
                    sb.append(",")
                }
            }
        }
        val featureTag = sb.toString()
        // feature_tag is added only when at least one non-empty name was appended. With no feature
        // tags, or only empty names, the key is absent.
        if (!TextUtil.isEmpty(featureTag)) {
            eventParams["feature_tag"] = featureTag
        }
        return eventParams
    }

}
