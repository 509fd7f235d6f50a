/*
 * Gson reply shapes for the hitch-ride home calls, each extending BaseNetResponse so that errno
 * and errmsg come with it. Most payloads stay raw maps or lists of maps, read by key where they
 * are used; the order list and the travel status get typed classes. SerializedName maps the
 * snake_case JSON keys onto the Kotlin names.
 */
package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.business.core.sfc.api.model.ConfirmInfo
import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** The replies of the hitch-ride home calls in SFCHomeBiz. */
class SFCIndexResponse : BaseNetResponse() {
    /**
     * The whole index object as a map; SFCHomeViewModel stores it in its state and posts it.
     */
    var data: Map<String, Any?>? = null
}

class SFCActResponse : BaseNetResponse() {
    var data: List<Map<String, Any?>>? = null
}

class SFCTravelResponse : BaseNetResponse() {
    /**
     * Each trip is a raw map, and the home page reads its title and travel_id.
     */
    var data: List<Map<String, Any?>>? = null
}

class CheckTravelStatusResponse : BaseNetResponse() {
    @SerializedName("travel_status")
    var travelStatus: TravelStatus? = null

    class TravelStatus {
        @SerializedName("status_code")
        var statusCode: Int? = null
    }
}

class SFCBusinessAreaResponse : BaseNetResponse() {
    var data: Data? = null

    class Data {
        /**
         * Each area is a map whose area_id and area_name fill the area spinner.
         */
        @SerializedName("business_areas")
        var businessAreas: List<Map<String, Any?>>? = null
    }
}

class SFCDestCountyResponse : BaseNetResponse() {
    var data: Data? = null

    class Data {
        /**
         * Read the same way, by county_id and county_name.
         */
        @SerializedName("county_infos")
        var countyInfos: List<Map<String, Any?>>? = null
    }
}

class SFCOrderResponse : BaseNetResponse() {
    var data: Data? = null

    class Data {
        @SerializedName("order_list")
        var orderList: List<OrderInfo>? = null
        /**
         * Defaults to false, so a reply without has_more stops paging.
         */
        @SerializedName("has_more")
        var hasMore: Boolean = false
        /**
         * Only the value from a page 1 reply becomes the view model's confirmInfo.
         */
        @SerializedName("confirm_info")
        var confirmInfo: ConfirmInfo? = null
    }

    class OrderInfo {
        /**
         * Its order_id is what a card tap checks and invites.
         */
        var detail: Detail? = null
        @SerializedName("match_info")
        var matchInfo: TextInfo? = null
        var departure: TextInfo? = null
        @SerializedName("price_info")
        var priceInfo: PriceInfo? = null
        @SerializedName("invite_button")
        var inviteButton: TextInfo? = null
        var tags: List<String>? = null
        @SerializedName("top_right_tag")
        var topRightTag: TopRightTag? = null
    }

    class Detail {
        @SerializedName("order_id")
        var orderId: String? = null
        @SerializedName("from_address")
        var fromAddress: String? = null
        @SerializedName("from_distance")
        var fromDistance: String? = null
        @SerializedName("to_address")
        var toAddress: String? = null
        @SerializedName("to_distance")
        var toDistance: String? = null
    }

    class TextInfo {
        var text: String? = null
    }

    class PriceInfo {
        var price: String? = null
    }

    class TopRightTag {
        var text: String? = null
        @SerializedName("is_show")
        var isShow: Boolean = false
        @SerializedName("start_color")
        var startColor: String? = null
        @SerializedName("end_color")
        var endColor: String? = null
        @SerializedName("text_color")
        var textColor: String? = null
    }
}
