package ux

import com.didichuxing.omega.sdk.Omega

/** Reports the ability module's state as one analytics event. */
object Stats {
    @JvmStatic
    fun report(info: Map<String, Any>) = Omega.trackEvent("tech_ability_stats", info)
}
