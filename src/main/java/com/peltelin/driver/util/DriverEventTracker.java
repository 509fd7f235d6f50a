/*
 * Sends driver-side analytics events through the shared BusinessTracker singleton, one public
 * method per event. Each tracking method builds its event id by appending a fixed suffix to
 * EVENT_ID_PREFIX, fills a fresh HashMap with the event's parameters and ends in a single
 * trackEvent call. Methods with no parameters use the overload that takes only the id. Two event
 * ids are full literals instead: the ones in trackPrivacyReport and trackServingReqResp. Order
 * context comes from two helpers at the bottom: getCurrentOrderInfo reads OrderServingClient, and
 * getOrderPageName reads OrderCache. The class keeps no mutable state, so the methods are
 * independent and can be called in any order.
 */
package com.peltelin.driver.util;

import com.didi.sdk.business.api.BusinessTracker;
import com.didi.sdk.tools.utils.TextUtil;
import com.peltelin.driver.order_serving.OrderServingClient;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

import java.util.HashMap;
import java.util.Map;

/**
 * Common event tracker for driver side.
 */
public final class DriverEventTracker {

    /**
     * Prefix shared by the event ids
     */
    public static final String EVENT_ID_PREFIX = "hh_";

    // =====================================================================
    //  1. 侧边栏 (side_menu)
    // =====================================================================

    /**
     * 【侧边栏】item点击
     */
    public static void trackSidebarItemClick(final String item_id) {
        // The caller's id goes into the map unchanged; HashMap accepts a null value, so a null id
        // is stored under "item_id" as null.
        Map<String, Object> params = new HashMap<>();
        params.put("item_id", item_id);
        // The id resolves to "hh_sidebar_item_ck"; the other prefixed events are built the same
        // way from EVENT_ID_PREFIX plus a suffix.
        BusinessTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "sidebar_item_ck", params);
    }

    /**
     * 【侧边栏】设置点击
     */

    public static void trackSidebarSettingClick() {
        // There are no parameters, so the single-argument trackEvent overload is used and the
        // event name is the only data sent.
        BusinessTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "sidebar_setting_ck");
    }


    /**
     * 【侧边栏】电话点击
     */

    public static void trackSidebarPhoneClick() {
        BusinessTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "sidebar_phone_ck");
    }

    // =====================================================================
    //  2. 首页 (home_page)
    // =====================================================================

    public static void trackSecClick() {
        // Sends "hh_sec_ck" with no parameters.
        BusinessTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "sec_ck");
    }

    /**
     * 【首页】个人中心点击
     */

    public static void trackHomePersonalClick() {
        BusinessTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "home_personal_ck");
    }

    /**
     * 【首页】扫码图标点击
     */

    public static void trackHomeScanIconClick() {
        BusinessTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "home_scan_icon_ck");
    }

    /**
     * 【首页】热力图展示
     */

    public static void trackHomeHotmapShow() {
        // The show event here and the click event below differ only in their "_sw" and "_ck"
        // suffixes, so the two can be paired by name.
        BusinessTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "home_hotmap_sw");
    }

    /**
     * 【首页】热力图点击
     */
    public static void trackHomeHotmapClick() {
        BusinessTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "home_hotmap_ck");
    }

    /**
     * 【首页】消息点击
     */

    public static void trackHomeMsgClick() {
        BusinessTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "home_msg_ck");
    }

    /**
     * 【首页】上线点击
     */

    public static void trackHomeOnlineClick(String page_name, String ver) {
        // "page" is always set, even when page_name is null; only logic_version is conditional.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page_name);
        // logic_version is attached only for the two trip pages, and ver is ignored everywhere
        // else. For example, ("trip_cancel", "new") sends page=trip_cancel and logic_version=new,
        // while ("home", "new") sends only page=home.
        if (isTripEndOrCancelPage(page_name)) {
            params.put("logic_version", ver);
        }
        BusinessTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "home_online_ck", params);

    }

    /**
     * This helper fills ver with TRIP_END_LOGIC_VERSION_OLD. On trip_end or trip_cancel the event
     * therefore reports logic_version "old", and on any other page the page check drops the value.
     */
    public static void trackHomeOnlineDefault(String page_name) {
        trackHomeOnlineClick(page_name, TRIP_END_LOGIC_VERSION_OLD);
    }

    /**
     * 【首页】下线点击
     */

    public static void trackHomeOfflineClick(String page_name, String ver) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page_name);// 行程结束页trip_end ; 行程取消页面 trip_cancel
        // The same page rule as the online click applies, so both events carry logic_version under
        // identical conditions.
        if (isTripEndOrCancelPage(page_name)) {
            params.put("logic_version", ver);
        }
        BusinessTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "home_offline_ck", params);
    }

    /**
     * Like trackHomeOnlineDefault, this reports "old" as the logic version on the trip pages.
     */
    public static void trackHomeOfflineDefault(String page_name) {
        trackHomeOfflineClick(page_name, TRIP_END_LOGIC_VERSION_OLD);
    }

    // =====================================================================
    //  3. d2p 自动弹窗 (auto_popup)
    // =====================================================================

    /**
     * 【d2p 弹窗】自动弹窗展示
     */

    public static void trackD2pAutoPopupShow(String actType) {
        Map<String, Object> params = new HashMap<>();
        // When TextUtil.isEmpty judges actType empty, the literal "" is stored in its place; any
        // other value is stored unchanged.
        params.put("act_type", TextUtil.isEmpty(actType) ? "" : actType);
        BusinessTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "d2p_auto_popup_sw", params);
    }

    /**
     * 【d2p 弹窗】自动弹窗点击
     */

    public static void trackD2pAutoPopupClick(String actType) {
        Map<String, Object> params = new HashMap<>();
        // act_type is handled the same way as in the show event, so show and click records carry
        // matching values.
        params.put("act_type", TextUtil.isEmpty(actType) ? "" : actType);
        BusinessTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "d2p_auto_popup_ck", params);
    }

    // =====================================================================
    //  4. d2p 图标 (d2p_icon)
    // =====================================================================

    /**
     * 【d2p】图标展示
     */

    public static void trackD2pIconShow(String actType) {
        Map<String, Object> params = new HashMap<>();
        // page comes from getOrderPageName. It is a display name for cached order status 1, 2 or
        // 4, and "" when no order is cached or the status is anything else.
        params.put("page", getOrderPageName());
        // act_type uses the same empty-to-"" replacement as the auto popup events.
        params.put("act_type", TextUtil.isEmpty(actType) ? "" : actType);
        BusinessTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "d2p_icon_sw", params);
    }

    /**
     * 【d2p】图标点击
     */

    public static void trackD2pIconClick(String actType) {
        Map<String, Object> params = new HashMap<>();
        // page and act_type are derived exactly as in trackD2pIconShow, so a click can be matched
        // to its exposure.
        params.put("page", getOrderPageName());
        params.put("act_type", TextUtil.isEmpty(actType) ? "" : actType);
        BusinessTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "d2p_icon_ck", params);
    }

    /**
     * 【d2p】二维码邀请弹窗点击
     */

    public static void trackD2pQrInvitePopupClick(String actType) {
        Map<String, Object> params = new HashMap<>();
        // The QR invite popup reuses the icon events' page and act_type derivation.
        params.put("page", getOrderPageName());
        params.put("act_type", TextUtil.isEmpty(actType) ? "" : actType);
        BusinessTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "d2p_qrinvite_popup_ck", params);
    }

    // =====================================================================
    //  5. 接单卡片 (order_card)
    // =====================================================================

    /**
     * 【接单卡片】接单卡片展示
     */

    public static void trackSerialOrderCardShow(int pull_type) {
        HashMap<String, Object> params = new HashMap<>();
        // getCurrentOrderInfo runs once for the null check and again to read mOrderId, and each
        // call does its own lookup. A null lookup sends "". If the lookup throws, the fallback
        // NOrderInfo made in getCurrentOrderInfo supplies mOrderId.
        params.put("order_id", getCurrentOrderInfo() != null ? getCurrentOrderInfo().mOrderId : "");
        // pull_type is the caller's int, sent unchanged with no range check.
        params.put("pull_type", pull_type);
        BusinessTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "serial_order_card_sw", params);
    }

    /**
     * 【接单卡片】接单卡片接单点击
     */

    public static void trackSerialOrderCardConfirmClick(int pull_type) {
        HashMap<String, Object> params = new HashMap<>();
        // The order id is resolved the same way as in trackSerialOrderCardShow.
        params.put("order_id", getCurrentOrderInfo() != null ? getCurrentOrderInfo().mOrderId : "");
        params.put("pull_type", pull_type);
        BusinessTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "serial_order_card_confirm_ck", params);
    }

    /**
     * 【接单卡片】接单卡片取消点击
     */

    public static void trackSerialOrderCardCancelClick(int pull_type) {
        HashMap<String, Object> params = new HashMap<>();
        // The order id lookup and pull_type are identical to the show and confirm events, so all
        // three card events share keys.
        params.put("order_id", getCurrentOrderInfo() != null ? getCurrentOrderInfo().mOrderId : "");
        params.put("pull_type", pull_type);
        BusinessTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "serial_order_card_cancel_ck", params);
    }

    /**
     * 【下一单卡片】予以展示
     */

    public static void trackNextOrderCardShow() {
        // No order id is attached here, unlike the serial order card events above.
        BusinessTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "serial_order_nextorder_card_sw");
    }

    /**
     * 【下一单卡片】已点击
     */

    public static void trackNextOrderCardClick() {
        BusinessTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "serial_order_nextorder_card_ck");
    }

    // =====================================================================
    //  6. 取消订单页 (cancel_order_page)
    // =====================================================================

    /**
     * 【取消订单页】页面展示
     */

    public static void trackCancelOrderPopupShow(int from, String txt, String subTxt) {
        Map<String, Object> params = new HashMap<>();
        // from is sent as the raw int, and txt and subTxt go through unchanged, including null.
        params.put("from", from);
        params.put("txt", txt);
        params.put("sub_txt", subTxt);
        BusinessTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "cancel_order_pg_sw", params);
    }

    /**
     * 【取消订单页】疑问按钮
     */

    public static void trackCancelOrderQuestionClick() {
        BusinessTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "cancel_order_question_ck");
    }

    /**
     * 【取消订单页】规则点击
     */
    public static void trackCancelOrderRuleClick() {
        BusinessTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "cancel_order_rule_ck");
    }

    // =====================================================================
    //  7. 取消订单前(before_cancel)
    // =====================================================================

    /**
     * 【取消订单前页】页面展示
     */

    public static void trackBeforeCancelPopupShow(boolean isReward, int isNewVersion, String orderId) {
        Map<String, Object> params = new HashMap<>();
        // The boolean is sent as 1 or 0, matching the numeric is_new_version the caller already
        // passes as an int. For example, isReward=true with isNewVersion=0 sends is_reward=1 and
        // is_new_version=0.
        params.put("is_reward", isReward ? 1 : 0);
        params.put("is_new_version", isNewVersion);
        params.put("order_id", orderId);
        BusinessTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "before_cancel_pg_sw", params);
    }

    /**
     * 【取消订单前】按钮点击
     */
    public static void trackBeforeCancelPopupButtonClick(boolean isReward, String txt, int isNewVersion) {
        Map<String, Object> params = new HashMap<>();
        // The button event carries the button text but no order id, unlike the page show event.
        params.put("is_reward", isReward ? 1 : 0);
        params.put("bt_txt", txt);
        params.put("is_new_version", isNewVersion);
        BusinessTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "before_cancel_pg_bt_ck", params);
    }

    /**
     * 【取消订单前】规则点击
     */

    public static void trackBeforeCancelRuleClick() {
        // The rule click has no parameters.
        BusinessTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "before_cancel_pg_rule_ck");
    }

    // =====================================================================
    //  8. 取消订单失败(cancel_order_error)
    // =====================================================================

    /**
     * 【取消订单失败】弹窗展示
     */

    public static void trackCancelOrderErrorPopupShow() {
        BusinessTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "cancel_order_error_pop_sw");
    }

    /**
     * 【取消订单失败】文本点击
     */

    public static void trackCancelOrderErrorTextClick() {
        BusinessTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "cancel_order_error_txt_ck");
    }

    /**
     * 【取消订单失败】按钮点击
     */
    public static void trackCancelOrderErrorButtonClick(String txt) {
        Map<String, Object> params = new HashMap<>();
        // bt_txt is the caller's button label, sent as given.
        params.put("bt_txt", txt);
        BusinessTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "cancel_order_error_bt_ck", params);
    }

    // =====================================================================
    //  9. 订单详情 (order_detail)
    // =====================================================================

    /**
     * 【订单详情】订单详情信息弹窗展示
     */

    public static void trackOrderInfoPopupShow(String title, String orderId) {
        Map<String, Object> params = new HashMap<>();
        // The show, cancel and confirm popup events all send the same order_id and title pair, so
        // a popup's outcome can be joined to its exposure.
        params.put("order_id", orderId);
        params.put("title", title);
        BusinessTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "order_info_popup_sw", params);
    }

    /**
     * 【订单详情】订单详情信息弹窗取消点击
     */

    public static void trackOrderInfoPopupCancelClick(String title, String orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("title", title);
        BusinessTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "order_info_popup_cancel_ck", params);
    }

    /**
     * 【订单详情】订单详情信息弹窗确认点击
     */

    public static void trackOrderInfoPopupConfirmClick(String title, String orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("title", title);
        BusinessTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "order_info_popup_confirm_ck", params);
    }

    /**
     * 【订单详情】IM点击
     */

    public static void trackOrderInfoImClick(String page, String order_id, String travel_id, int order_status) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("order_id", order_id);
        params.put("travel_id", travel_id);
        // -1 is treated as "no status", and the key is left out entirely. Any other value,
        // including 0, is sent. trackPhoneClick and trackImClick below always send order_status
        // instead.
        if (order_status != -1) {
            params.put("order_status", order_status);
        }
        BusinessTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "order_info_im_ck", params);
    }

    /**
     * 【订单详情】取消点击
     */

    public static void trackOrderInfoCancelClick(String orderId) {
        Map<String, Object> params = new HashMap<>();
        // Only the order id is sent for this cancel click.
        params.put("order_id", orderId);
        BusinessTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "order_info_cancel_ck", params);
    }

    // =====================================================================
    //  10. 消息中心 (message)
    // =====================================================================

    /**
     * 【消息中心】消息中心曝光
     */

    public static void trackMsgItemShow(final String page, final String statistics_content) {
        Map<String, Object> params = new HashMap<>();
        // page and statistics_content are passed through unchanged, and the click event uses the
        // same two keys.
        params.put("page", page);
        params.put("statistics_content", statistics_content);
        BusinessTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "msg_item_sw", params);
    }

    /**
     * 【消息中心】消息中心点击
     */

    public static void trackMsgItemClick(final String page, final String statistics_content) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("statistics_content", statistics_content);
        BusinessTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "msg_item_ck", params);
    }

    /**
     * 【消息中心】tab点击
     */

    public static void trackMsgCenterTabClick(String tab) {
        HashMap<String, Object> params = new HashMap<>();
        // tab is the caller's tab value, sent as given.
        params.put("tab", tab);
        BusinessTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "msgcenter_tab_ck", params);
    }

    // =====================================================================
    //  11. 隐私弹窗 (privacy_popup)
    // =====================================================================

    /**
     * 隐私弹窗 - 展示
     */
    public static void trackPrivacyPopupShow(String title) {
        Map<String, Object> params = new HashMap<>();
        // popup_type is a fixed literal shared by all three privacy popup events. Only title and,
        // for clicks, the link or button text vary.
        params.put("popup_type", "首次授权申请");
        params.put("title", title);
        BusinessTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "home_privacy_popup_sw", params);
    }

    /**
     * 隐私弹窗 - 链接点击
     */
    public static void trackPrivacyPopupLinkClick(String title, String linkTxt) {
        Map<String, Object> params = new HashMap<>();
        params.put("popup_type", "首次授权申请");
        params.put("title", title);
        // link_txt identifies which link in the popup was tapped.
        params.put("link_txt", linkTxt);
        BusinessTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "home_privacy_popup_link_ck", params);
    }

    /**
     * 隐私弹窗 - 按钮点击
     */
    public static void trackPrivacyPopupButtonClick(String title, String btTxt) {
        Map<String, Object> params = new HashMap<>();
        params.put("popup_type", "首次授权申请");
        params.put("title", title);
        // bt_txt identifies which button was pressed. popup_type and title match the show event.
        params.put("bt_txt", btTxt);
        BusinessTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "home_privacy_popup_bt_ck", params);
    }

    // =====================================================================
    //  12. 通用打点
    // =====================================================================

    public static void trackServiceRequestResult(String interfaceName, String requestResult) {
        // Passes null extras, which the extras method skips, so only method and code are sent.
        trackServiceRequestResultWithExtras(interfaceName, requestResult, null);
    }

    /**
     * 通用服务接口调用结果
     */
    public static void trackServiceRequestResultWithExtras(String interfaceName, String requestResult, Map<String, Object> extraLogData) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("method", interfaceName);
        // A result that TextUtil.isEmpty judges empty is reported as code "-1"; any other value is
        // sent unchanged as a String. For example, requestResult "200" sends code "200".
        params.put("code", TextUtil.isEmpty(requestResult) ? "-1" : requestResult);
        if (extraLogData != null) {
            // Extras are merged after the fixed keys, so an extra named "method" or "code"
            // overwrites them. For example, extras {code: "0"} with requestResult "500" sends code
            // "0".
            params.putAll(extraLogData);
        }
        BusinessTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "driver_common_service_request_result_en", params);
    }

    public static void trackDriverPageShow(String pageName) {
        // Delegates with null extras, so only the page name is sent.
        trackDriverPageShowWithExtras(pageName, null);
    }

    /**
     * 司机页面展示
     */
    public static void trackDriverPageShowWithExtras(String pageName, Map<String, Object> extraLogData) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", pageName);
        if (extraLogData != null) {
            // putAll runs after "page" is set, so an extra keyed "page" replaces pageName.
            params.putAll(extraLogData);
        }
        BusinessTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "dri_pg_sw", params);
    }

    // =====================================================================
    //  13. 图标模块 (other)
    // =====================================================================

    public static void trackHomeIconShow(String iconTxt) {
        Map<String, Object> params = new HashMap<>();
        // The show and click icon events both send only icon_txt, keyed identically.
        params.put("icon_txt", iconTxt);
        BusinessTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "home_icon_sw", params);
    }

    public static void trackHomeIconClick(String iconTxt) {
        Map<String, Object> params = new HashMap<>();
        params.put("icon_txt", iconTxt);
        BusinessTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "home_icon_ck", params);
    }

    // =====================================================================
    //  14. 应用权限申请弹框 (other)
    // =====================================================================

    public static void trackAppRightsShow(String itemName, String btTxt) {
        Map<String, Object> params = new HashMap<>();
        // The rights show and click events share the item_name and bt_txt keys.
        params.put("item_name", itemName);
        params.put("bt_txt", btTxt);
        BusinessTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "personal_info_app_rights_sw", params);
    }

    public static void trackAppRightsClick(String itemName, String btTxt) {
        Map<String, Object> params = new HashMap<>();
        params.put("item_name", itemName);
        params.put("bt_txt", btTxt);
        BusinessTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "personal_info_app_rights_ck", params);
    }

    // =====================================================================
    //  15. 运营配置资源位 (other)
    // =====================================================================

    public static void trackMktResourceShow(final String page, final Map<String, Object> log_data) {
        Map<String, Object> params = new HashMap<>();
        // "page" is set first, so a "page" entry in log_data overrides it. With null log_data only
        // page is sent.
        params.put("page", page);

        if (log_data != null) {
            params.putAll(log_data);
        }
        BusinessTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "mkt_resource_sw", params);
    }

    public static void trackMktResourceClose(final String page, final Map<String, Object> log_data) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        // The close event follows the same merge order as the show event.
        if (log_data != null) {
            params.putAll(log_data);
        }
        BusinessTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "mkt_resource_close", params);
    }

    public static void trackMktResourceClick(final String page, final Map<String, Object> log_data) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        // The click event also merges log_data after page.
        if (log_data != null) {
            params.putAll(log_data);
        }
        BusinessTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "mkt_resource_ck", params);
    }

    public static void trackMktResourceFailShow(final String resource_name, final int failure_reason, final Map<String, Object> log_data) {
        Map<String, Object> params = new HashMap<>();
        params.put("resource_name", resource_name);
        // This event sends resource_name and the caller's int failure_reason instead of page, and
        // log_data can still override either key.
        params.put("failure_reason", failure_reason);
        if (log_data != null) {
            params.putAll(log_data);
        }
        BusinessTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "mkt_resource_fail_sw", params);
    }

    // =====================================================================
    //  16. 行程步骤滑动 (other)
    // =====================================================================

    public static void trackTripStep(final String page, final String slide_id, String order_id) {
        Map<String, Object> params = new HashMap<>();
        // The three values are passed through unchanged under the event suffix "trip_step_sd".
        params.put("page", page);
        params.put("slide_id", slide_id);
        params.put("order_id", order_id);
        BusinessTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "trip_step_sd", params);
    }

    // =====================================================================
    //  17. 埋点需求 (other)
    // =====================================================================

    /**
     * 【接驾】更多按钮点击
     */
    public static void trackPickupMoreButtonClick(String page, String order_id, String travel_id) {
        Map<String, Object> params = new HashMap<>();
        // This event sends page, order_id and travel_id, as the IM and phone events do, but no
        // order status.
        params.put("page", page);
        params.put("order_id", order_id);
        params.put("travel_id", travel_id);
        BusinessTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "pickup_more_bt_ck", params);
    }

    public static void trackChangeDestPopupShow(String orderId) {
        Map<String, Object> params = new HashMap<>();
        // The three change-destination events carry only order_id, which lets the popup exposure
        // be joined with its reject or agree click.
        params.put("order_id", orderId);
        BusinessTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "trip_changedest_popup_sw", params);
    }

    public static void trackChangeDestRejectClick(String orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", orderId);
        BusinessTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "trip_changedest_popup_reject_ck", params);
    }

    public static void trackChangeDestAgreeClick(String orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", orderId);
        BusinessTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "trip_changedest_popup_agree_ck", params);
    }

    public static void trackPhoneClick(String page, String orderId, String travelId, int orderStatus) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("order_id", orderId);
        params.put("travel_id", travelId);
        // order_status is always included here, even when it is -1, unlike in
        // trackOrderInfoImClick.
        params.put("order_status", orderStatus);
        BusinessTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "phone_ck", params);
    }

    public static void trackImClick(String page, String orderId, String travelId, int orderStatus) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("order_id", orderId);
        params.put("travel_id", travelId);
        // As in trackPhoneClick, order_status is sent unconditionally.
        params.put("order_status", orderStatus);
        BusinessTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "im_ck", params);
    }

    // =====================================================================
    //  18. 隐私上报 (tech_kf_privacy_report)
    // =====================================================================
    
    public static void trackPrivacyReport(String report, String methodStack, String value) {
        Map<String, Object> params = new HashMap<>();
        params.put("report", report);
        params.put("methodStack", methodStack);
        params.put("value", value);
        // The id is used without EVENT_ID_PREFIX, so this event name does not start with "hh_".
        // Its key "methodStack" is camelCase, unlike the snake_case keys elsewhere.
        BusinessTracker.getInstance().trackEvent("tech_kf_privacy_report", params);
    }

    // =====================================================================
    //  其他打点
    // =====================================================================

    /**
     * 【launch】页面展示
     */
    public static void trackLaunchShow() {
        // The launch page event has no parameters.
        BusinessTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "launch_sw");
    }

    /**
     * 【首页】奖励卡片展示
     */
    public static void trackHomeRewardCardShow(String activityId) {
        Map<String, Object> params = new HashMap<>();
        // The reward card show and reward item click events send only activity_id.
        params.put("activity_id", activityId);
        BusinessTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "home_reward_card_sw", params);
    }

    /**
     * 【首页】奖励项点击
     */
    public static void trackHomeRewardItemClick(String activityId) {
        Map<String, Object> params = new HashMap<>();
        params.put("activity_id", activityId);
        BusinessTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "home_rewarditem_ck", params);
    }

    public static void trackMainContainerLoadSuccess() {
        // Recorded with no parameters.
        BusinessTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "main_container_load_success_sw");
    }

    /**
     * 【首页】扫码图标展示
     */

    public static void trackHomeScanIconShow() {
        BusinessTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "home_scan_icon_sw");
    }

    /**
     * 【首页】仪表盘图标点击
     */

    public static void trackHomeDashboardIconClick() {
        BusinessTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "home_dashboard_icon_ck");
    }


    // =====================================================================
    //  19. 服务请求结果 (serving req/resp)
    // =====================================================================
    public static final String TRIP_END_LOGIC_VERSION_NEW = "new";
    /**
     * These are the values callers pass as ver to the online and offline click methods, and the
     * Default variants use the "old" one. Those methods refer to them before this declaration,
     * which Java allows for static constants.
     */
    public static final String TRIP_END_LOGIC_VERSION_OLD = "old";

    /**
     * code is an int here, while trackServiceRequestResultWithExtras sends code as a String.
     */
    public static void trackServingReqResp(String method, String target, int code) {
        Map<String, Object> params = new HashMap<>();
        params.put("method", method);
        params.put("target", target);
        params.put("code", code);
        // The id is a full literal rather than EVENT_ID_PREFIX plus a suffix, so it would not
        // follow a change to the prefix.
        BusinessTracker.getInstance().trackEvent("hh_tech_android_serving_req_resp_ck", params);
    }

    public static boolean isTripEndOrCancelPage(String page_name) {
        // Calling equals on the literal makes a null page_name return false instead of throwing.
        // Only the exact strings "trip_end" and "trip_cancel" match.
        return "trip_end".equals(page_name) || "trip_cancel".equals(page_name);
    }

    /**
     * Interface fields are implicitly public static final, so MAIN_CANCEL is the int 1 and
     * ORDER_DETAIL is the int 2.
     */
    public interface CancelPage {
        int MAIN_CANCEL = 1;    // 主页取消订单
        int ORDER_DETAIL = 2;   // 详情页取消订单
    }

    //获取当前的订单对象
    public static NOrderInfo getCurrentOrderInfo() {
        // The preset object is the fallback returned when getCurrentOrder throws. If
        // getCurrentOrder returns null, null is returned, so callers must check for it as the
        // order card methods do.
        NOrderInfo orderInfo = new NOrderInfo();
        try {
            orderInfo = OrderServingClient.getCurrentOrder();
        } catch (Exception e) {
            // The exception is only printed, and tracking continues with the fallback object.
            e.printStackTrace();
        }
        return orderInfo;
    }

    public static String getOrderPageName() {
        // This reads OrderCache rather than the OrderServingClient used by getCurrentOrderInfo.
        // getCurrentOrder is called again below to read the status.
        if (OrderCache.getInstance().getCurrentOrder() != null) {
            // order status: 1 pickup, 2 waiting for the passenger, 4 in service
            int status = OrderCache.getInstance().getCurrentOrder().getStatus();
            // Each known status maps to one page name. For example, status 2 returns "等待乘客页",
            // while status 3 falls through to "".
            if (status == 1) {
                return "接驾页";
            } else if (status == 2) {
                return "等待乘客页";
            } else if (status == 4) {
                return "送驾页";
            }
        }
        // "" is returned both when no order is cached and when the status is not 1, 2 or 4, so
        // callers cannot tell these cases apart.
        return "";
    }

}
