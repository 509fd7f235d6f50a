/*
 * Supplies WatermarkManager with the app's watermark settings and forwards refresh requests to it.
 * init hands over an anonymous WatermarkConfig whose getters read the login, location and app-info
 * singletons each time they are called. Values such as the token or city therefore match the state
 * when they are asked for, not the state at init. refresh only delegates to WatermarkManager.
 */
package pribevan

import android.app.Application
import com.didi.sdk.business.api.LoginApi
import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.LocationService
import com.didi.sdk.foundation.hybrid.model.HybridModel
import com.didi.sdk.foundation.hybrid.view.HybridContainer
import watermark.WatermarkManager
import watermarkapi.WatermarkConfig
import java.util.HashMap

object PribeVan {

    const val APOLLO_KEY = "driver_watermark_enable"

    const val API_URL = "https://watermark-service.example/api/driver/watermark/getImage"

    @JvmStatic
    fun init(application: Application) {
        // A new config is built on each init call. Only the application argument is captured, and
        // the other getters return constants or query singletons on demand.
        WatermarkManager.setConfig(object : WatermarkConfig {
            override fun getApolloKey(): String {
                return APOLLO_KEY
            }

            // Falls back to 2 when the platform type is missing or not a number
            override fun getPlatformType(): Int {
                return AppInfo.getInstance().platformType?.toIntOrNull() ?: 2
            }

            override fun getAppVersionName(): String {
                return AppInfo.getInstance().versionName
            }

            override fun getApplication(): Application {
                return application
            }

            override fun getApiUrl(): String {
                return API_URL
            }

            override fun getToken(): String? {
                return LoginApi.getInstance().getToken()
            }

            override fun getUid(): String? {
                return LoginApi.getInstance().driverId
            }

            override fun getCityId(): String? {
                return LocationService.getInstance().cityId
            }

            override fun getUserPhone(): String? {
                return LoginApi.getInstance().getPhone()
            }

            override fun getExtraParams(): HashMap<String, Any>? {
                return null
            }

            // A HybridContainer is named by its model and gives an empty string when the model or
            // its name is null. Any other container gives its class's simple name, so an instance
            // of MainActivity yields "MainActivity".
            override fun getContainerName(container: Any): String {
                return if (container is HybridContainer) {
                    container.hybridModel?.getModelName() ?: ""
                } else {
                    container.javaClass.simpleName
                }
            }
        })
    }

    @JvmStatic
    fun refresh() {
        WatermarkManager.refresh()
    }
}
