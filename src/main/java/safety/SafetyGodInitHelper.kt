/*
 * Configures the safety SDK: picks a style from the environment, gives the SDK live location
 * lookups, the URL and that style, then registers a callback that opens the URLs it reports and
 * sets camera-permission tips matching the style.
 */
package safety

import android.content.Context
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.LocationService
import com.didi.sdk.business.api.BusinessPageResolver
import com.peltelin.driver.R
import safetyapi.LocationProvider
import safetyapi.SafetyCallback
import environment.EnvironmentUtils
import safetysdk.SafetyGodSdk
import org.json.JSONObject

object SafetyGodInitHelper {

    private const val TAG: String = "SafetyGodInitHelper"

    private const val URL = "https://security.driverplatform.example"

    @JvmStatic
    fun initialize(context: Context) {
        // Style is 1 in the Kf environment and 4 otherwise; the tips below test for 1, so both
        // places must change together.
        val style = if (EnvironmentUtils.isKfEnv()) {
            1
        } else {
            4
        }
        AppLogger.getLogger().info(TAG, "style is:$style")
        SafetyGodSdk.initialize(context, object : LocationProvider {
            // Expression bodies read LocationService on every SDK request rather than once at
            // setup.
            override fun getLat() = LocationService.getInstance().lat

            override fun getLng() = LocationService.getInstance().lng

            override fun getDeviceId() = ""
        }, URL, style)
        SafetyGodSdk.setListener(object : SafetyCallback {
            // Uses the context passed to initialize to open each reported URL.
            override fun onUrlReady(url: String) {
                // 跳转至WEB页面
                BusinessPageResolver.getInstance().resolve(context, url)
            }

            override fun onJsonReceived(jsonObject: JSONObject) {
            }
        })
        val cameraTips = if (style == 1) {
            context.getString(R.string.kf_camera_permission_tips_window_content)
        } else {
            context.getString(R.string.hh_camera_permission_tips_window_content)
        }
        SafetyGodSdk.setCameraTips(cameraTips)
    }
}
