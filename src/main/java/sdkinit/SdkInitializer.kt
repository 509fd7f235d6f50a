/*
 * Registers a ParamProvider callback with BusinessApi; every getter is evaluated on each call, so
 * values follow the current driver id and host providers.
 */
package sdkinit

import android.app.Application
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.api.LoginApi
import com.didi.sdk.business.api.ParamProvider
import com.didi.sdk.business.api.ApiUrlProvider
import env.EnvironmentUtils
import kotlin.jvm.JvmStatic

object SdkInitializer {
    @JvmStatic
    fun init(app: Application) {
        BusinessApi.getInstance().registerParamProvider(object : ParamProvider.Callback {
            override fun getPlatform(): Int = 2

            // For example, driver id 42 gives "101-42-001".
            override fun getAppKey(): String = "101-${LoginApi.getInstance().driverId}-001"

            override fun getPayHost(): String = ApiUrlProvider.getInstance().payHost

            override fun getHost(): String = EnvironmentUtils.getHost()
        })
    }
}
