/*
 * Reports two dock card analytics events, a click and an exposure, through the BusinessTracker
 * singleton. Both methods send the same three string fields under different event keys. @JvmStatic
 * lets Java code call them on the class without going through Companion.
 */
package fh

import com.didi.sdk.business.api.BusinessTracker

class DockTracker {

    companion object {

        /**
         * 卡片点击
         */
        @JvmStatic
        fun trackDockCk(page: String, dock_status: String,dock_status_sub: String) {
            // Arguments go into the map unchanged, keyed by their parameter names.
            BusinessTracker.getInstance().trackEvent(
                "hh_dri_dock_ck",
                mapOf(
                    "page" to page,
                    "dock_status" to dock_status,
                    "dock_status_sub" to dock_status_sub,
                )
            )
        }

        /**
         * 卡片曝光
         */
        @JvmStatic
        fun trackDockSw(page: String, dock_status: String,dock_status_sub: String) {
            BusinessTracker.getInstance().trackEvent(
                "hh_dri_dock_sw",
                mapOf(
                    "page" to page,
                    "dock_status" to dock_status,
                    "dock_status_sub" to dock_status_sub,
                )
            )
        }
    }
}
