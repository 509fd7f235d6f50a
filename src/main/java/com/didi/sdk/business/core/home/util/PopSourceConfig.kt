/*
 * Picks the pop source from the remote config hhdriver_pop_source_config: empty when it is
 * disabled; when use_service is 1, a non-empty server value wins; otherwise the zx_act_main_part
 * template with {AppName} replaced by the app name, or empty.
 */
package com.didi.sdk.business.core.home.util

import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.ConfigCenter

object PopSourceConfig {
    private const val KFDRIVER_POP_SOURCE_CONFIG = "hhdriver_pop_source_config"
    fun resolveSource(serverSource: String?): String {
        val cfg = ConfigCenter.store().get(KFDRIVER_POP_SOURCE_CONFIG)
        if (cfg.isEnabled()) {

            if (cfg.params().getParam("use_service", 0) == 1) {
                if (!serverSource.isNullOrEmpty()) return serverSource
            }
            val mainAct = cfg.params().getString("zx_act_main_part", "")
            return if (mainAct.isNullOrEmpty()) "" else mainAct.replace(
                "{AppName}",
                AppInfo.get().getAppName()
            )
        }
        return ""
    }

}
