/*
 * Immutable data classes for the hot-spot recommendation reply: response, then Data with its list
 * of HotSpot, each with optional labels and one recommendation banner. Every field has a default
 * (null, or 0.0 for the coordinates), so a reply missing any key still builds.
 */
package com.didi.sdk.business.core.statedetection.data

/** The server's recommended hot spots for the state-detection list. */
data class StateDetectHotMapRecommendResponse(val data: Data? = null) {
    /**
     * A null hotSpots means no list was sent, which is not the same as an empty list.
     */
    data class Data(val hotSpots: List<HotSpot>? = null) {
        /**
         * Missing coordinates default to 0.0, so these fields alone cannot tell such a spot from
         * one at 0,0.
         */
        data class HotSpot(
            val lat: Double = 0.0, val lng: Double = 0.0, val locationName: String? = null, val distanceDesc: String? = null,
            val labels: List<Label>? = null, val recommend: Recommend? = null, val showLine: Boolean? = null
        ) {
            /**
             * Colors stay raw strings; nothing here parses or checks them.
             */
            data class Label(val text: String? = null, val textColor: String? = null, val bgColor: String? = null)
            data class Recommend(
                val bgColor: String? = null, val iconUrl: String? = null, val text: String? = null, val textColor: String? = null,
                val highlightText: String? = null, val highlightTextColor: String? = null,
                val guideText: String? = null, val guideIconUrl: String? = null
            )
        }
    }
}
