/*
 * Looks up an Apollo toggle by key on every call and returns its on/off state or experiment
 * parameters, with fallbacks when no experiment exists.
 */
package sdk

import com.didichuxing.apollo.sdk.Apollo
import org.json.JSONObject

object ApolloSwitch {
    fun getParams(apolloKey: String?): JSONObject? {
        val json = Apollo.getToggle(apolloKey).getExperiment()
        // No experiment gives an empty object, while a missing or non-object "params" entry gives
        // null.
        return if (json == null) JSONObject() else json.toJsonObject().optJSONObject("params")
    }

    fun isEnabled(switchKey: String):Boolean {
        return Apollo.getToggle(switchKey).allow()
    }

    fun <T:Any> getParam(switchKey: String, key: String, defaultValue: T):T {
        val params = Apollo.getToggle(switchKey).getExperiment() ?: return defaultValue
        return params.getParam(key, defaultValue)
    }
}
