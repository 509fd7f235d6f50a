package env

import com.didi.sdk.business.api.NetHostProvider

/** The environment the app talks to: its backend host is the backend setting. */
object EnvironmentUtils {
    @JvmStatic
    fun getHost(): String = NetHostProvider.getInstance().getHost()
}
