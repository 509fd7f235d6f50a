/*
 * Both events report only the hot spot's location name under "name", and nothing else about the
 * spot is sent.
 */
package tracker

import com.didi.sdk.business.api.BusinessTracker
import com.didi.sdk.business.core.statedetection.data.StateDetectHotMapRecommendResponse.Data.HotSpot

/** Show and navigation-click events of the recommended hot spots. */
object HotMapRecommendTracker {
    fun trackItemShow(item: HotSpot) =
        BusinessTracker.getInstance().trackEvent("hh_state_detection_hot_spot_sw", mapOf("name" to item.locationName))

    /**
     * The payload is the same as the show event's, and only the event name differs.
     */
    fun trackNaviClick(item: HotSpot) =
        BusinessTracker.getInstance().trackEvent("hh_state_detection_hot_spot_navi_ck", mapOf("name" to item.locationName))
}
