package com.didi.sdk.foundation.net.core.initconfig

/** Which URLs get privacy params (location, device) added, and which of them may be logged. */
interface INetPrivacyParamStrategy {
    fun isUrlMatched(url: String): Boolean

    fun isUrlMatchedByKey(url: String): Boolean

    fun isHeaderKeyAllowed(headerKey: String, url: String): Boolean

    fun isParamKeyAllowed(paramKey: String, url: String): Boolean

    fun getHeaderParams(url: String): MutableMap<String, Any?>

    fun getQueryParams(url: String): MutableMap<String, Any?>
}
