/*
 * Sends two fixed analytics events to the shared BusinessTracker instance, through static entry
 * points that Java can also call.
 */
package app.report

import com.didi.sdk.business.api.BusinessTracker

class ReportFacade {
    companion object {

        @JvmStatic
        fun reportTechKickoff(scene: Int, params: String? = null) {
            // A null params value goes into the map as it is, next to scene.
            BusinessTracker.instance().trackEvent("tech_kickoff_report", mapOf("scene" to scene, "params" to params))
        }

        @JvmStatic
        fun reportDriverLogin() {
            BusinessTracker.instance().trackSimpleEvent("hh_driver_login_en")
        }
    }
}
