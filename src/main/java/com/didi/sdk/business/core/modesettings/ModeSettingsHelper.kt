/*
 * Sends a chosen destination level to the server through the dSetModeSettings API, under the
 * dest_level key. No result is waited for.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager

/**
 * Sends the driver's mode settings to the server.
 */
object ModeSettingsHelper {
    @JvmStatic
    fun onDestLevelSelected(level: String?) {
        // Both callbacks below are empty. The caller learns neither of success nor of failure, and
        // nothing is retried.
        NetRequestManager.getInstance().request(NetParam.Builder().api("dSetModeSettings").addParam("dest_level", level).build(),
            object : NetRequestCallback<BaseNetResponse> {
                override fun onReceiveResponse(id: String?, response: BaseNetResponse?) {}
                override fun onReceiveError(id: String?, response: BaseNetResponse?) {}
            })
    }
}
