package gc

import com.didichuxing.apollo.sdk.Apollo

/** Remote config values: a parameter of a remote-config toggle, or the default while the toggle is off. */
object ConfigCenter {
    @JvmStatic
    fun getString(name: String, key: String, defaultValue: String): String {
        val toggle = Apollo.getToggle(name)
        return if (toggle.allow()) toggle.experiment.getParam(key, defaultValue) else defaultValue
    }
}
