/*
 * Sends analytics events for the order selector page: page and card exposure, card pick, sort icon
 * and sort confirm, refresh, and status. Each method builds a new map of snake_case keys and
 * passes it to the BusinessTracker singleton, so no state is kept between calls. Nullable session
 * and order ids are put into the map as they are, including null.
 */
package fk

import com.didi.sdk.business.api.BusinessTracker

class OrderSelectorTracker {

    companion object {

        const val ORDER_SELECTOR_PAGE = "order_selector"
        const val ORDER_SELECTOR_INSTANT_PAGE = "order_selector_instant_list"
        const val ORDER_SELECTOR_INSTANT_INTERCEPT_PAGE = "order_selector_instant_intercept"

        /**
         * 订单选单页 订单卡片点击
         */
        @JvmStatic
        fun trackOrderCardPick(sessionId: String?, orderId: String?, module: Int) {
            // Because the values mix String? and Int, this map is a HashMap<String, Any?>, so
            // module is boxed.
            BusinessTracker.getInstance().trackEvent(
                "hh_choose_order_card_pick_ck",
                hashMapOf(
                    "session_id" to sessionId,
                    "order_id" to orderId,
                    "module" to module
                )
            )
        }

        /**
         * 订单选单页 排序信息确定点击
         */
        @JvmStatic
        fun trackSortConfirm(sessionId: String?, sortName: String?) {
            // The page field here is a fixed literal, not one of the constants above.
            BusinessTracker.getInstance().trackEvent(
                "hh_choose_order_sort_confirm_ck",
                hashMapOf(
                    "session_id" to sessionId,
                    "sort_name" to sortName,
                    "page" to "选单大厅"
                )
            )
        }

        /**
         * 订单选单页曝光
         */
        @JvmStatic
        fun trackPageShow(sessionId: String?) {
            // Unlike the card show and sort events, no page field is attached here.
            BusinessTracker.getInstance().trackEvent(
                "hh_choose_order_pg_sd",
                hashMapOf(
                    "session_id" to sessionId,
                )
            )
        }

        /**
         * 订单选单页 排序 tab 点击
         */
        @JvmStatic
        fun trackSortIconClick(sessionId: String?) {
            BusinessTracker.getInstance().trackEvent(
                "hh_choose_order_sort_icon_ck",
                hashMapOf(
                    "session_id" to sessionId,
                    "page" to "选单大厅"
                )
            )
        }

        /**
         * 订单选单页卡片曝光
         */
        @JvmStatic
        fun trackOrderCardShow(sessionId: String?, orderId: String?, module: Int) {
            BusinessTracker.getInstance().trackEvent(
                "hh_choose_order_card_sw",
                hashMapOf(
                    "session_id" to sessionId,
                    "order_id" to orderId,
                    "module" to module,
                    "page" to "选单大厅"
                )
            )
        }

        /**
         * 刷新 模块点击
         */
        @JvmStatic
        fun trackRefreshClick() {
            // Unlike the other methods, this calls trackPageShow with only the event key, so no
            // session id or other field is attached.
            BusinessTracker.getInstance().trackPageShow(
                "hh_choose_order_refresh_ck"
            )
        }

        /**
         * hh_choose_order_pg_sw
         */
        @JvmStatic
        fun trackStatusShow(sessionId: String?, status: Int) {
            // This event key ends in _sw, unlike the _sd key that trackPageShow uses. Status is
            // sent as a raw Int.
            BusinessTracker.getInstance().trackEvent(
                "hh_choose_order_pg_sw",
                hashMapOf(
                    "session_id" to sessionId,
                    "status" to status
                )
            )
        }


    }
}
