package com.peltelin.driver.home.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/**
 * [HomeResponse] is used for constructing api response raw model.
 * The payload of the response is held in [data].
 */
open class HomeResponse<T> : BaseNetResponse() {

    /**
     * Stays null when the JSON lacks "data"; Java callers read the field directly.
     */
    @JvmField
    @SerializedName("data")
    var data: T? = null
}
