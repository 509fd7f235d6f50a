package com.didi.sdk.business.core.sfc.api.model

import com.google.gson.annotations.SerializedName

/** What the driver confirms before a hitch trip: the car offered and the seats. */
class ConfirmInfo {
    var title: String? = null
    @SerializedName("seat_info")
    var seatInfo: SeatInfo? = null
    @SerializedName("car_list")
    var carList: List<CarItem>? = null

    class SeatInfo {
        var title: String? = null
        @SerializedName("max_seat_count")
        var maxSeatCount: Int? = null
    }

    class CarItem {
        @SerializedName("car_id")
        var carId: String? = null
        @SerializedName("car_name")
        var carName: String? = null
    }
}
