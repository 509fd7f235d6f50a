/*
 * Reports home-page analytics events: each method builds a parameter map from its arguments and
 * passes it, with a fixed event id, to BusinessTracker.getTracker().track. No state is kept
 * between calls, so methods can be called in any order. Outside the tracker itself, only
 * getPageName (a chain of page resolvers) and the two error-card methods (live online state) read
 * other services. Methods without a map use the one-argument track overload. Java code can call
 * methods marked @JvmStatic as statics; the others need the object instance from Java.
 */
package com.didi.sdk.business.core.home.util

import androidx.fragment.app.Fragment
import com.didi.sdk.business.api.BusinessPageResolver
import com.didi.sdk.business.api.BusinessTracker
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessService
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.core.orderselector.api.OrderSelectorBusinessService
import gi.HomeSidePageFragment
import ug.ServingManager
import zi.PageBusinessService

/**
 * 通用Homepage 埋点
 */
object HomeTracker {

    /**
     * Public page value that trackOrderFilterClick sends as "page"; getPageName never returns it,
     * because it only falls back to the side-page or unknown values.
     */
    const val PAGE_TYPE_HOME = "home"

    /**
     * The event ids below are written as literals that all begin with this prefix, so editing this
     * constant does not rename any event.
     */
    private const val EVENT_ID_PREFIX: String = "hh_"

    /**
     * getPageName returns this when no resolver recognises the fragment and it is not a
     * HomeSidePageFragment, including when the fragment is null.
     */
    private const val PAGE_TYPE_UNKNOWN = "unknown"

    /**
     * getPageName returns this only after all five resolvers have returned null for a
     * HomeSidePageFragment.
     */
    private const val PAGE_TYPE_HOME_SIDE_PAGE = "home_side_page"

    /**
     * 按钮类型的资源图片
     */
    const val RESOURCE_BT_TYPE_BUTTON_CLOSE = 1

    /**
     * x类型的关闭按钮的资源图片
     */
    const val RESOURCE_BT_TYPE_X_CLOSE = 2

    /**
     * 获取页面名称
     */
    @JvmStatic
    fun getPageName(fragment: Fragment?): String? {
        // Resolvers are asked in a fixed order and the first non-null answer wins. If two
        // resolvers both recognise a fragment, the earlier one decides the name, so reordering
        // this chain can change reported page names. The last step is a non-null if-expression, so
        // the result is never null despite the nullable return type. For example, a
        // HomeSidePageFragment that no resolver claims yields "home_side_page", and a null
        // fragment that none claims yields "unknown".
        return BroadOrderBusinessService.getInstance().resolver.resolvePage(fragment)
            ?: ServingManager.getInstance().resolver.resolvePage(fragment)
            ?: PageBusinessService.getInstance().resolver.resolvePage(fragment)
            ?: OrderSelectorBusinessService.getInstance().resolver.resolvePage(fragment)
            ?: BusinessPageResolver.getInstance().resolvePage(fragment)
            ?: if (fragment is HomeSidePageFragment) PAGE_TYPE_HOME_SIDE_PAGE else PAGE_TYPE_UNKNOWN
    }

    /**
     * 侧边栏切换
     * @param page 切换到的目标页面
     */
    @JvmStatic
    fun trackSidebarPageSwitch(page: String?) {
        // The page value is stored even when null, so the event always carries a "page" key.
        val params: MutableMap<String, Any?> = HashMap()
        params["page"] = page
        BusinessTracker.getTracker().track("hh_sidebar_pg_sw", params)
    }

    /**
     * 首页点击”服务市场“资源图
     * @param logData 资源图埋点参数
     * @param title 资源位标题
     * @param btType 资源位类型，参见[RESOURCE_BT_TYPE_BUTTON_CLOSE]
     */
    @JvmStatic
    fun trackMktResourceClick(logData: Map<String, Any?>?, title: String?, btType: Int? = RESOURCE_BT_TYPE_BUTTON_CLOSE) {
        // title and bt_type are written first so logData can overwrite them. With title "B" and
        // logData {"title": "A"}, the event reports "A". When btType is omitted it defaults to
        // RESOURCE_BT_TYPE_BUTTON_CLOSE (1).
        val params: MutableMap<String, Any?> = HashMap()
        params["title"] = title
        params["bt_type"] = btType

        // A null or empty logData adds nothing, and the explicit title and bt_type are sent as
        // given.
        if (logData != null && logData.isNotEmpty()) {
            params.putAll(logData)
        }
        BusinessTracker.getTracker().track("hh_mkt_resource_ck", params)
    }

    /**
     * 资源位展现完成时
     * @param logData 资源图埋点参数
     * @param title 资源位标题
     * @param cityId 城市id
     * @param uid uid
     */
    @JvmStatic
    fun trackMktResourceSwitch(logData: Map<String, Any?>?, title: String?, cityId: String?, uid: String?) {
        // title, uid and city_id are set before logData is merged, so matching keys in logData
        // take precedence over these arguments.
        val params: MutableMap<String, Any?> = HashMap()
        params["title"] = title
        params["uid"] = uid
        params["city_id"] = cityId
        if (logData != null && logData.isNotEmpty()) {
            params.putAll(logData)
        }
        BusinessTracker.getTracker().track("hh_mkt_resource_sw", params)
    }

    /**
     * 资源位加载失败
     * @param resName 资源位名称
     * @param reason 失败原因
     */
    fun trackMktResourceFailSwitch(resName: String, reason: Int, logData: Map<String, Any>?) {
        // resource_name and failure_reason go in first, and any matching keys in logData replace
        // them. A null logData skips the merge. Unlike the other resource methods, an empty map
        // reaches putAll, which adds nothing.
        val params: MutableMap<String, Any?> = HashMap()
        params["resource_name"] = resName
        params["failure_reason"] = reason
        logData?.let {
            params.putAll(it)
        }
        BusinessTracker.getTracker().track("hh_mkt_resource_fail_sw", params)
    }

    /**
     * 首页-点击消息按钮
     */
    fun trackHomeMsgClick() {
        // Sent with no parameter map, through the single-argument track overload.
        BusinessTracker.getTracker().track("hh_home_msg_ck")
    }

    /**
     * AI图标展现埋点
     */
    fun trackAiIconSwitch() {
        BusinessTracker.getTracker().track("hh_ai_icon_sw")
    }

    /**
     * AI图标的点击
     */
    fun trackAiIconClick() {
        BusinessTracker.getTracker().track("hh_ai_icon_ck")
    }

    /**
     * 首页“扫码”图标曝光
     */
    fun trackScanIconSwitch() {
        BusinessTracker.getTracker().track("hh_home_scan_icon_sw")
    }

    /**
     * 首页点击“扫码”图标
     */
    fun trackScanIconClick() {
        BusinessTracker.getTracker().track("hh_home_scan_icon_ck")
    }

    /**
     * 首页点击个人中心图标
     */
    fun trackPersonalClick() {
        BusinessTracker.getTracker().track("hh_home_personal_ck")
    }

    /**
     * 首页-订单筛选点击
     */
    fun trackOrderFilterClick() {
        // The page is always the constant home value, whichever screen triggers the click.
        val params: MutableMap<String, Any?> = HashMap()
        params["page"] = PAGE_TYPE_HOME
        BusinessTracker.getTracker().track("hh_home_orderfilter_ck", params)
    }

    /**
     * 首页接单模式-首页展示接单模式”切换按钮“的卡片曝光
     */
    fun trackChooseOrderSwitch() {
        // An empty map is passed rather than using the no-map overload, so the event carries no
        // parameters.
        val params: MutableMap<String, Any?> = HashMap()
        BusinessTracker.getTracker().track("hh_home_choose_order_sw", params)
    }

    /**
     * 首页接单模式-首页接单模式”切换按钮“点击
     */
    fun trackChooseOrderClick() {
        // Same empty-map form as the exposure event above, so click and exposure carry identical
        // (empty) parameters.
        val params: MutableMap<String, Any?> = HashMap()
        BusinessTracker.getTracker().track("hh_home_choose_order_ck", params)
    }

    /**
     * 首页”全部奖励“点击
     * @param actName 活动名称
     */
    fun trackRewardAllClick(actName: String?) {
        // A null actName is still stored under "act_name".
        val params: MutableMap<String, Any?> = HashMap()
        params["act_name"] = actName
        BusinessTracker.getTracker().track("hh_home_rewardall_ck", params)
    }

    /**
     * 首页预派单按钮点击
     */
    fun trackPredispatchBtClick(driType: Int?, hasRight: Int?) {
        // hasRight is reported under the key "status", not under its own name.
        val params: MutableMap<String, Any?> = HashMap()
        params["dri_type"] = driType
        params["status"] = hasRight
        BusinessTracker.getTracker().track("hh_home_predispatch_bt_ck", params)
    }

    /**
     * 看板名称展示
     */
    fun trackDashboardIconSwitch(dashboardName: String) {
        val params: MutableMap<String, Any?> = HashMap()
        params["dashboard_name"] = dashboardName
        BusinessTracker.getTracker().track("hh_home_dashboard_icon_sw", params)
    }

    /**
     * 首页底部组件曝光
     */
    fun trackBottomComSwitch(styleType: Int) {
        val params: MutableMap<String, Any?> = HashMap()
        params["style_type"] = styleType
        BusinessTracker.getTracker().track("hh_home_bottom_com_sw", params)
    }

    /**
     * 爆单卡片的曝光
     */
    fun trackBoomOrderCardSwitch(rightName: String?, actId: String?, boomDate: String, boomRange: String) {
        // Same four keys as trackBoomOrderCardClick, so exposure and click can be matched on
        // right_name, act_id, boom_date and boom_range.
        val params: MutableMap<String, Any?> = HashMap()
        params["right_name"] = rightName
        params["act_id"] = actId
        params["boom_date"] = boomDate
        params["boom_range"] = boomRange
        BusinessTracker.getTracker().track("hh_boom_order_card_sw", params)
    }

    /**
     * 异常提示卡片的点击
     */
    fun trackErrorCardClick(detectType: Int, errorType: Int, btnTxt: String, dispatchId: String, unfoldTitle: String) {
        // unfoldTitle is reported as "title".
        val params: MutableMap<String, Any?> = HashMap()
        params["detect_type"] = detectType
        params["error_type"] = errorType
        params["bt_txt"] = btnTxt
        params["dispatch_id"] = dispatchId
        params["title"] = unfoldTitle
        // dri_status is read at call time: 1 if OnlineStateBusinessService reports online,
        // otherwise 0. The same event can therefore carry different values as the driver's state
        // changes.
        params["dri_status"] = if (OnlineStateBusinessService.getInstance().isOnline()) 1 else 0
        BusinessTracker.getTracker().track("hh_home_error_card_ck", params)
    }

    /**
     * 爆单卡片的底部按钮展现
     */
    fun trackBoomOrderBottomBtSwitch(btTxt: String, boomDate: String, boomRange: String) {
        // Same parameter set as trackBoomOrderBottomBtClick.
        val params: MutableMap<String, Any?> = HashMap()
        params["bt_txt"] = btTxt
        params["boom_date"] = boomDate
        params["boom_range"] = boomRange
        BusinessTracker.getTracker().track("hh_boom_order_bottombt_sw", params)
    }

    /**
     * 爆单卡片的底部按钮点击
     */
    fun trackBoomOrderBottomBtClick(btTxt: String, boomDate: String, boomRange: String) {
        val params: MutableMap<String, Any?> = HashMap()
        params["bt_txt"] = btTxt
        params["boom_date"] = boomDate
        params["boom_range"] = boomRange
        BusinessTracker.getTracker().track("hh_boom_order_bottombt_ck", params)
    }

    /**
     * 成长卡片的升级按钮点击
     */
    fun trackGrowupCardUpgradeTaskClick(identity: String?, openType: Int?, isNewVersion: Int? = 0) {
        // is_new_version is added only when the argument equals 1. The default 0, null or any
        // other value leaves the key out, so when present it always holds 1.
        val params: MutableMap<String, Any?> = HashMap()
        if (isNewVersion == 1) {
            params["is_new_version"] = isNewVersion
        }
        // identity and open_type are always present, possibly with null values.
        params["identity"] = identity
        params["open_type"] = openType
        BusinessTracker.getTracker().track("hh_growup_card_upgrade_task_ck", params)
    }

    /**
     * 推送消息点击
     * @param title 消息标题
     */
    fun trackMsgPushClick(title: String?) {
        val params: MutableMap<String, Any?> = HashMap()
        params["title"] = title
        BusinessTracker.getTracker().track("hh_msg_push_ck", params)
    }

    /**
     * 异常提示卡片的曝光
     */
    fun trackErrorCardSwitch(detectType: Int, errorType: Int, dispatchId: String, unfoldTitle: String) {
        val params: MutableMap<String, Any?> = HashMap()
        // is_home is fixed at 1 here, while the matching click event trackErrorCardClick does not
        // send it.
        params["is_home"] = 1
        params["detect_type"] = detectType
        params["error_type"] = errorType
        params["dispatch_id"] = dispatchId
        params["title"] = unfoldTitle
        // Same live online-state lookup as the click event: 1 when online, otherwise 0.
        params["dri_status"] = if (OnlineStateBusinessService.getInstance().isOnline()) 1 else 0
        BusinessTracker.getTracker().track("hh_home_error_card_sw", params)
    }

    /**
     * 成长消息曝光
     */
    fun trackGrowupMsgSwitch(title: String?) {
        val params: MutableMap<String, Any?> = HashMap()
        params["title"] = title
        BusinessTracker.getTracker().track("hh_growup_msg_sw", params)
    }

    /**
     * 成长消息点击
     */
    fun trackGrowupMsgClick(title: String?) {
        val params: MutableMap<String, Any?> = HashMap()
        params["title"] = title
        BusinessTracker.getTracker().track("hh_growup_msg_ck", params)
    }

    /**
     * 推送消息展现
     * @param title 消息标题
     */
    fun trackMsgPushSwitch(title: String?) {
        val params: MutableMap<String, Any?> = HashMap()
        params["title"] = title
        BusinessTracker.getTracker().track("hh_msg_push_sw", params)
    }

    /**
     * 爆单卡片的点击
     */
    fun trackBoomOrderCardClick(rightName: String?, actId: String?, boomDate: String, boomRange: String) {
        val params: MutableMap<String, Any?> = HashMap()
        params["right_name"] = rightName
        params["act_id"] = actId
        params["boom_date"] = boomDate
        params["boom_range"] = boomRange
        BusinessTracker.getTracker().track("hh_boom_order_card_ck", params)
    }

    /**
     * 首页数据项点击
     */
    fun trackDataItemClick(title: String) {
        // Uses a read-only single-entry map instead of a HashMap. The tracker receives exactly one
        // key, "data_item".
        BusinessTracker.getTracker().track("hh_home_dataitem_ck", mapOf("data_item" to title))
    }

    /**
     * 费用申诉卡片曝光
     */
    fun trackFeeAppealCardSwitch(txt: String?) {
        val params: MutableMap<String, Any?> = HashMap()
        params["txt"] = txt
        BusinessTracker.getTracker().track("hh_home_feeappeal_card_sw", params)
    }

    /**
     * 费用申诉卡片点击
     */
    fun trackFeeAppealCardClick(txt: String?) {
        val params: MutableMap<String, Any?> = HashMap()
        params["txt"] = txt
        BusinessTracker.getTracker().track("hh_home_feeappeal_card_ck", params)
    }

    /**
     * 红包弹窗点击
     */
    fun trackHomeRedPacketPopupClick(isReward: Int, btTxt: String) {
        // isReward and btTxt are non-null, so both keys always carry values.
        val params: MutableMap<String, Any?> = HashMap()
        params["is_reward"] = isReward
        params["bt_txt"] = btTxt
        BusinessTracker.getTracker().track("hh_home_red_packet_popup_ck", params)
    }

    /**
     * 主页面加载成功曝光
     */
    fun trackMainPageLoadSuccessSwitch() {
        BusinessTracker.getTracker().track("hh_main_page_load_success_sw")
    }

    /**
     * 首页触达弹窗曝光
     */
    fun trackTouchPopupSwitch() {
        // The id is a fixed literal; the click event below uses the same stem with an "_ck"
        // suffix.
        BusinessTracker.getTracker().track("hh_home_touch_pupop_sw")
    }

    /**
     * 首页触达弹窗点击
     */
    fun trackTouchPopupClick() {
        BusinessTracker.getTracker().track("hh_home_touch_pupop_ck")
    }

    /**
     * 成长卡片的tag曝光埋点
     */
    fun trackGrowupCardTagSwitch(identity: String?, tag: String?) {
        // Both keys are stored even when their values are null, matching trackGrowupCardTagClick.
        val params: MutableMap<String, Any?> = HashMap()
        params["identity"] = identity
        params["tag"] = tag
        BusinessTracker.getTracker().track("hh_growup_card_tag_sw", params)
    }

    /**
     * 看板图标点击
     */
    fun trackDashboardIconClick() {
        BusinessTracker.getTracker().track("hh_home_dashboard_icon_ck")
    }

    /**
     * 首页离线图标点击
     */
    fun trackHomeOfflineClick(page: String) {
        // page is non-null here, unlike trackMsgItemClick, so "page" always has a value.
        val params: MutableMap<String, Any?> = HashMap()
        params["page"] = page
        BusinessTracker.getTracker().track("hh_home_offline_ck", params)
    }

    /**
     * 首页离线图标曝光
     */
    fun trackHomeOfflineSwitch(page: String) {
        val params: MutableMap<String, Any?> = HashMap()
        params["page"] = page
        BusinessTracker.getTracker().track("hh_home_offline_sw", params)
    }

    /**
     * 首页消息点击
     */
    fun trackMsgItemClick(page: String?, statisticsContent: String?) {
        val params: MutableMap<String, Any?> = HashMap()
        // Keys are omitted rather than stored as null. With both arguments null, the event is sent
        // with an empty map.
        if (page != null) {
            params["page"] = page
        }
        if (statisticsContent != null) {
            params["statistics_content"] = statisticsContent
        }
        BusinessTracker.getTracker().track("hh_msg_item_ck", params)
    }

    /**
     * 侧边栏条目点击
     */
    @JvmStatic
    fun trackSidebarItemClick(itemId: String?) {
        val params: MutableMap<String, Any?> = HashMap()
        // A null itemId is still sent under "item_id".
        params["item_id"] = itemId
        BusinessTracker.getTracker().track("hh_sidebar_item_ck", params)
    }

    /**
     * 首页在线图标点击
     */
    fun trackHomeOnlineClick(page: String, isShowMkt: Int) {
        val params: MutableMap<String, Any?> = HashMap()
        params["page"] = page
        // isShowMkt is an Int passed through unchanged; no range is checked here.
        params["is_show_mkt"] = isShowMkt
        BusinessTracker.getTracker().track("hh_home_online_ck", params)
    }

    /**
     * 首页在线图标曝光
     */
    fun trackHomeOnlineSwitch(page: String) {
        val params: MutableMap<String, Any?> = HashMap()
        params["page"] = page
        BusinessTracker.getTracker().track("hh_home_online_sw", params)
    }

    /**
     * 红包弹窗曝光
     */
    fun trackRedPacketPopupSwitch(isReward: Int) {
        val params: MutableMap<String, Any?> = HashMap()
        // Only is_reward is sent; the click event adds bt_txt.
        params["is_reward"] = isReward
        BusinessTracker.getTracker().track("hh_home_red_packet_popup_sw", params)
    }

    /**
     * 成长卡片曝光
     */
    fun trackGrowupCardSwitch(identity: String?, isNewVersion: Int? = 0) {
        // identity is always present. is_new_version is added only when the argument is exactly 1,
        // so the default 0 or null sends just identity.
        val params: MutableMap<String, Any?> = HashMap()
        params["identity"] = identity
        if (isNewVersion == 1) {
            params["is_new_version"] = isNewVersion
        }
        BusinessTracker.getTracker().track("hh_growup_card_sw", params)
    }

    /**
     * 成长卡片的tag点击埋点
     */
    fun trackGrowupCardTagClick(identity: String?, tag: String?) {
        val params: MutableMap<String, Any?> = HashMap()
        params["identity"] = identity
        params["tag"] = tag
        BusinessTracker.getTracker().track("hh_growup_card_tag_ck", params)
    }

    /**
     * 成长卡片的跳转到详情页
     */
    fun trackGrowupCardToDetailClick(identity: String?, openType: Int?, isNewVersion: Int? = 0) {
        // Same rule as the upgrade-task click: is_new_version appears only for 1, while identity
        // and open_type are always stored, possibly as null.
        val params: MutableMap<String, Any?> = HashMap()
        if (isNewVersion == 1) {
            params["is_new_version"] = isNewVersion
        }
        params["identity"] = identity
        params["open_type"] = openType
        BusinessTracker.getTracker().track("hh_growup_card_todetail_ck", params)
    }

}
