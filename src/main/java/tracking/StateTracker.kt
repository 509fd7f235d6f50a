/*
 * Show and click events carry the item's type and id, and clicks also carry the button text.
 */
package tracking

import com.didi.sdk.business.api.BusinessTracker

/** Show and click events of the driver-state checks. */
object StateTracker {
    /**
     * A null id is still put into the map, as a null value.
     */
    fun trackShow(type: Int, id: String?) =
        BusinessTracker.getInstance().trackEvent("hh_state_detection_item_sw", mapOf("type" to type, "id" to id))

    fun trackClick(type: Int, id: String?, text: String) =
        BusinessTracker.getInstance().trackEvent("hh_state_detection_item_ck", mapOf("type" to type, "id" to id, "text" to text))
}
