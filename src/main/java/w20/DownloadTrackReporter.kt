/*
 * Creates tracking objects for the download engine and sends event and result indicators through
 * them, each payload carrying the environment read from the download manager's config under the
 * o_xenv key. A caller first gets an EngineTrack from createTrack, then passes it to trackEvent or
 * trackResult. buildExtras builds the same environment map, with an optional package type, for
 * callers that send data themselves.
 */
package w20

import com.didi.crossplatform.track.model.EngineItem
import com.didichuxing.pkg.download.core.DownloadMgr
import p0.EngineTrack
import q0.EngineTrackConfig

/**
 * DownloadTrackReporter - 下载引擎埋点上报工具
 */
object DownloadTrackReporter {

    private const val SDK_TYPE = "Offline"
    private const val SDK_VERSION = "1.9.4"

    /**
     * 创建 EngineTrack 实例
     */
    fun createTrack(
        moduleName: String? = null,
        moduleVersion: String? = null,
        resource: String? = null
    ): EngineTrack {
        // The SDK type and version are always set from the fixed constants, whatever the arguments
        // are.
        val config = EngineTrackConfig()
        config.sdkType = SDK_TYPE
        config.sdkVersion = SDK_VERSION
        // A null or empty argument leaves that config field as the new config had it.
        if (!moduleName.isNullOrEmpty()) {
            config.moduleName = moduleName
        }
        if (!moduleVersion.isNullOrEmpty()) {
            config.moduleVersion = moduleVersion
        }
        if (!resource.isNullOrEmpty()) {
            config.pageUrl = resource
        }
        return EngineTrack(config)
    }

    /**
     * 发送事件埋点
     */
    fun trackEvent(track: EngineTrack, indicator: EngineItem.CommonIndicator) {
        val keyValues = HashMap<String, Any>().apply {
            put("o_xenv", DownloadMgr.getConfig().getEnv())
        }
        track.sendEvent(indicator, keyValues)
    }

    fun buildExtras(pkgType: String?): HashMap<String, Any> {
        val extras = HashMap<String, Any>()
        // An empty package type is left out of the map rather than sent as an empty value.
        if (!pkgType.isNullOrEmpty()) {
            extras["o_pkgtype"] = pkgType
        }
        extras["o_xenv"] = DownloadMgr.getConfig().getEnv()
        return extras
    }

    /**
     * 发送结果埋点
     */
    fun trackResult(
        track: EngineTrack,
        indicator: EngineItem.CommonIndicator,
        success: Boolean,
        errorMsg: String = "",
        errorCode: Int = 0
    ) {
        val keyValues = HashMap<String, Any>().apply {
            put("o_xenv", DownloadMgr.getConfig().getEnv())
        }
        track.sendResult(indicator, success, errorMsg, errorCode, keyValues)
    }
}
