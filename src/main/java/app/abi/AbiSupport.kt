package app.abi

import android.content.Context
import android.os.Build
import util.ContextUtils
import rx.AbiConfig

/*
 * 与设备的架构兼容性相关的功能。
 *
 *     supportedAbis() 方法：返回当前设备支持的架构名称列表。
 *     supportsAbi() 方法：根据最小和最大 SDK 版本以及所需的架构名称，判断当前设备是否支持该架构。
 *     needsAbiUpgrade() 方法：根据最小和最大 SDK 版本以及所需的架构名称，判断当前设备是否需要进行 ABI 升级。
 */

fun supportedAbis(): Array<out String> {
    // os sdk >= 5.0
    val supportedAbis = Build.SUPPORTED_ABIS
    // An empty array falls through to the older CPU_ABI fields.
    if (supportedAbis.isNotEmpty()) {
        return supportedAbis
    }
    // has CPU_ABI2
    val abi2 = Build.CPU_ABI2
    // Without a secondary ABI, only the primary one is returned.
    if (!abi2.isNullOrEmpty()) {
        return arrayOf(Build.CPU_ABI, abi2)
    }
    return arrayOf(Build.CPU_ABI)
}

fun supportsAbi(minSdk: Int, maxSdk: Int, requireAbi: String): Boolean {
    val sdkInt = Build.VERSION.SDK_INT
    // 最小 sdk <= 当前 os sdk <= 最大 sdk
    val supportSdk = minSdk <= sdkInt && maxSdk >= sdkInt
    // 所需的架构，当前设备支持
    val abis = supportedAbis()
    val supportArch = abis.contains(requireAbi)
    return supportSdk && supportArch
}

fun needsAbiUpgrade(minSdk: Int, maxSdk: Int, requireAbi: String, context: Context): Boolean {
    // 当前设备满足 sdk 与架构要求
    if (supportsAbi(minSdk, maxSdk, requireAbi)) {
        // This returns true only when the SDK and ABI checks pass, the config is enabled, and the
        // package name is missing from the allowed list.
        if (AbiConfig.isEnabled()) {
            // 检查当前应用的包名是否在配置列表中
            if (!AbiConfig.getAllowedAbis().contains(ContextUtils.getPackageName(context))) {
                return true
            }
        }
    }
    return false
}
