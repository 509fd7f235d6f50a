/*
 * Each event goes through the business tracker with a new map of type and id, and clicks also
 * carry the clicked text.
 */
package tracker

import com.didi.sdk.business.api.BusinessTracker

/** Show and click events of the low-deal-rate rows. */
object DealRateTracker {
    fun trackShow(type: Int, id: String?) =
        BusinessTracker.getInstance().trackEvent("hh_state_detection_low_deal_rate_sw", mapOf("type" to type, "id" to id))

    fun trackClick(type: Int, id: String?, text: String) =
        BusinessTracker.getInstance().trackEvent("hh_state_detection_low_deal_rate_ck", mapOf("type" to type, "id" to id, "text" to text))
}
