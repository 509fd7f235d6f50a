/*
 * Reports engine events and results to Omega under two fixed event names. Every report carries the
 * indicator's name and the config's five identity fields, followed by the caller's values.
 */
package p0

import com.didi.crossplatform.track.model.EngineItem
import com.didichuxing.omega.sdk.Omega
import q0.EngineTrackConfig

/** Sends an engine's events and results to analytics, each with the track's config. */
class EngineTrack(private val config: EngineTrackConfig) {

    fun sendEvent(indicator: EngineItem.CommonIndicator, values: Map<String, Any>) {
        Omega.trackEvent("tech_engine_event", attrs(indicator, values))
    }

    fun sendResult(indicator: EngineItem.CommonIndicator, success: Boolean, errorMsg: String, errorCode: Int, values: Map<String, Any>) {
        // The three result fields are added last, so they replace any same-named keys in values.
        Omega.trackEvent("tech_engine_result", attrs(indicator, values) + mapOf("success" to success, "error_msg" to errorMsg, "error_code" to errorCode))
    }

    /**
     * Caller values are added after the config fields, so a key such as page_url in values
     * replaces the config's. Config fields that are null are sent as null.
     */
    private fun attrs(indicator: EngineItem.CommonIndicator, values: Map<String, Any>): Map<String, Any?> = mapOf(
        "indicator" to indicator.name,
        "sdk_type" to config.sdkType,
        "sdk_version" to config.sdkVersion,
        "module_name" to config.moduleName,
        "module_version" to config.moduleVersion,
        "page_url" to config.pageUrl
    ) + values
}
