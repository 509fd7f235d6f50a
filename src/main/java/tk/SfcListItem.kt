package tk

import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse

/** The rows of a hitch-ride list. */
sealed class SfcListItem {
    class OrderItem(val order: SFCOrderResponse.OrderInfo?) : SfcListItem()

    /** A trip of the driver, as the trip list gives it (travel_id, title). */
    class TravelItem(val travel: Map<String, Any?>) : SfcListItem()
}
