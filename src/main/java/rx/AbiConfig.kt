package rx

import com.didichuxing.apollo.sdk.Apollo

/** The ABI upgrade switch: toggle "app_abi_upgrade", whose "packages" param lists the allowed packages. */
object AbiConfig {
    private const val TOGGLE = "app_abi_upgrade"

    @JvmStatic
    fun isEnabled(): Boolean = Apollo.getToggle(TOGGLE).allow()

    @JvmStatic
    fun getAllowedAbis(): List<String> =
        Apollo.getToggle(TOGGLE).experiment?.getParam("packages", "")?.split(',')?.filter { it.isNotBlank() } ?: emptyList()
}
