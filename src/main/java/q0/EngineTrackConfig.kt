package q0

/** Who reports a track: the SDK and module, their versions, and the page or resource. */
class EngineTrackConfig {
    var sdkType: String? = null
    var sdkVersion: String? = null
    var moduleName: String? = null
    var moduleVersion: String? = null
    var pageUrl: String? = null
}
