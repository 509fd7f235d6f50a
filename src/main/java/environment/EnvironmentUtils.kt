package environment

import com.didi.sdk.business.api.AppHolder
import com.peltelin.driver.R

/** Facts about the build the app runs as. */
object EnvironmentUtils {
    /** Whether this is the KF edition: the kf_env setting. */
    @JvmStatic
    fun isKfEnv(): Boolean = AppHolder.getInstance().app.resources.getBoolean(R.bool.kf_env)
}
