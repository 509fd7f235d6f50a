package ux

import com.didichuxing.omega.sdk.Omega

/** Reports the ability module's collected data as one analytics event. */
object AbilityReporter {
    @JvmStatic
    fun report(params: Map<String, String>) = Omega.trackEvent("tech_ability_coverage", params)
}
