/*
 * Reports screenshot-share button clicks and card switches to BusinessTracker, with one static
 * method per event. Each method puts the source page into a one-entry map under "page" and sends
 * it under a fixed event name. The methods share no state and can be called in any order.
 */
package kp

import com.didi.sdk.business.api.BusinessTracker

/**
 * 截图分享的埋点上报
 */
class ScreenshotShareReporter {

    companion object {

        /**
         * 截图分享点击取消的埋点
         * @param page 当前分享的来源页面
         */
        @JvmStatic
        fun reportCancelShare(page: String?) {
            val params: MutableMap<String, Any?> = HashMap<String, Any?>()
            // A null page is still stored, as a null value under "page", because the map's value
            // type allows null.
            params["page"] = page
            BusinessTracker.getInstance().trackEvent("kf_screenshot_share_cancel_ck", params)
        }

        /**
         * 截图分享点击朋友圈的埋点
         * @param page 当前分享的来源页面
         */
        @JvmStatic
        fun reportMomentShare(page: String?) {
            val params: MutableMap<String, Any?> = HashMap()
            params["page"] = page
            BusinessTracker.getInstance().trackEvent("kf_screenshot_share_moment_ck", params)
        }

        /**
         * 截图分享卡片的埋点
         * @param page 当前分享的来源页面
         */
        @JvmStatic
        fun reportCardSwitch(page: String?) {
            val params: MutableMap<String, Any?> = HashMap()
            params["page"] = page
            BusinessTracker.getInstance().trackEvent("kf_screenshot_share_card_sw", params)
        }

        /**
         * 截图分享点击微信的埋点
         * @param page 当前分享的来源页面
         */
        @JvmStatic
        fun reportWechatShare(page: String?) {
            val params: MutableMap<String, Any?> = HashMap()
            params["page"] = page
            BusinessTracker.getInstance().trackEvent("kf_screenshot_share_wechat_ck", params)
        }
    }
}
