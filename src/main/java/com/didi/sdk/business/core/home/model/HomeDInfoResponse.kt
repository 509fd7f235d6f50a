/*
 * Gson model of the side bar's driver info. Tool uses explicit JSON keys and JVM fields so that
 * Java code can read them as plain fields.
 */
package com.didi.sdk.business.core.home.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/**
 * The driver's info for the side bar: name, phone, tools, medals and banners.
 */
class HomeDInfoResponse : BaseNetResponse() {
    var data: Data? = null

    class Data {
        var name: String? = null
        var phone: String? = null
        var infoUrl: String? = null
        var tools: List<Tool>? = null
        var medals: List<String>? = null
        var medalUrl: String? = null
        var banners: List<Banner>? = null
    }

    /**
     * The JSON keys name, type, url and h5_name fill the m-prefixed fields. The two red-dot fields
     * use their own names as keys.
     */
    class Tool {
        @JvmField @SerializedName("name") var mToolName: String? = null
        @JvmField @SerializedName("type") var mToolType: String? = null
        @JvmField @SerializedName("url") var mToolUrl: String? = null
        @JvmField @SerializedName("h5_name") var mToolH5Name: String? = null
        @JvmField var utilShowLittleRedDot: Int? = null
        /**
         * Read by SideBarTracker.trackRedDotClick and sent as the event's click_id, which may be
         * null.
         */
        @JvmField var utilClickLittleRedDot: String? = null
    }

    class Banner {
        var image: String? = null
        var url: String? = null
    }
}
