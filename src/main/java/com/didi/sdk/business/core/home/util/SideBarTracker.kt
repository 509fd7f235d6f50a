/*
 * Sends the side bar's analytics events. The instance methods send fixed event names through
 * BusinessTracker. The companion forwards page naming and page-switch and item-click events to
 * HomeTracker, as static calls for Java.
 */
package com.didi.sdk.business.core.home.util

import androidx.fragment.app.Fragment
import com.didi.sdk.business.api.BusinessTracker
import com.didi.sdk.business.core.home.model.HomeDInfoResponse

/**
 * The side bar's events.
 */
class SideBarTracker {
    fun trackPageShow() = BusinessTracker.getTracker().track("hh_sidebar_sw")

    fun trackPageHide() = BusinessTracker.getTracker().track("hh_sidebar_hide")

    /**
     * The click_id comes from the tool's utilClickLittleRedDot and may be null.
     */
    fun trackRedDotClick(tool: HomeDInfoResponse.Tool) =
        BusinessTracker.getTracker().track("hh_sidebar_reddot_ck", mapOf("click_id" to tool.utilClickLittleRedDot))

    companion object {
        // Uses HomeTracker's page name for the given fragment, which may be null.
        @JvmStatic
        fun resolvePageType(fragment: Fragment?): String? = HomeTracker.getPageName(fragment)

        @JvmStatic
        fun trackSidebarPageSwitch(page: String?) = HomeTracker.trackSidebarPageSwitch(page)

        @JvmStatic
        fun trackSidebarItemClick(itemId: String?) = HomeTracker.trackSidebarItemClick(itemId)
    }
}
