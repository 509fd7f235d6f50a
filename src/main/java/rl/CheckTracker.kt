package rl

import com.didi.sdk.business.api.BusinessTracker

/** Show and click events of the state-detection checks with a button. */
object CheckTracker {
    fun trackShow(type: Int, id: String?) =
        BusinessTracker.getInstance().trackEvent("hh_state_detection_check_sw", mapOf("type" to type, "id" to id))

    fun trackClick(type: Int, id: String?, text: String) =
        BusinessTracker.getInstance().trackEvent("hh_state_detection_check_ck", mapOf("type" to type, "id" to id, "text" to text))
}
