package homemsg

import com.didichuxing.apollo.sdk.Apollo

/** Remote switch: when on, a ban message ends the driver's shift without asking the delegate. */
object ForceOfflineConfig {
    fun isApolloOpen(): Boolean = Apollo.getToggle("hh_driver_force_offline_toggle").allow()
}
