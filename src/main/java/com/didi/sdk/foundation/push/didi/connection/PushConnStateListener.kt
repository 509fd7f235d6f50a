/*
 * Turns the result codes reported by the push engine through IConnectionRspListener into
 * DiPushCenter state changes. Code 0 sets the connected flag and calls onConnected, and a fixed
 * set of other codes clears it and calls onDisconnected. Codes -17 and 110 log out. Codes -21 and
 * 130 request the push config again, then log in again on success or log out on failure. Any other
 * code is only logged; isConnected is volatile so writes from these callbacks are visible across
 * threads.
 */
package com.didi.sdk.foundation.push.didi.connection

import android.content.Context
import androidx.core.os.bundleOf
import com.didi.sdk.foundation.net.R
import com.didi.sdk.foundation.push.PushFlavorConfig
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.foundation.push.didi.DiPushCenter
import com.didi.sdk.tpush.IConnectionRspListener

/**
 * push 链接状态监听
 */
class PushConnStateListener(val context: Context) : IConnectionRspListener {

    @Volatile
    private var isConnected = false


    override fun onResult(retCode: Int) {
        // The raw code is logged to both the debug and trace channels before branching, so codes
        // that match no branch still leave a record.
        SpiDepsApi.logDebug(TAG, " KickOff-PushEngine ret:$retCode")
        SpiDepsApi.logTrace(TAG, " KickOff-PushEngine ret:$retCode")

        when (retCode) {
            // 正常
            0 -> {
                isConnected = true
                DiPushCenter.onConnected()
            }

            -9,
            -10,
            -11,
            -18,
            -19,
            -20,
            100,
            120,
            140,
            150,
            160,
            170 -> {
                isConnected = false
                DiPushCenter.onDisconnected()
            }

            // logout
            -17,
            110
            -> {
                logout(context)
            }

            -21,
            130
            -> {
                // fetch push config again.

                PushFlavorConfig.requestConfig(object : Callback {
                    // Success of the refetch triggered by -21 or 130 goes back through login
                    // rather than straight to onConnected.
                    override fun onSuccess() {
                        DiPushCenter.onLogin()
                    }

                    override fun onError(errorCode: Int) {
                        logout(context)
                    }

                }) // 特殊处理
            }
        }
    }

    /**
     * Shared by the logout codes and a failed config refetch. The flag is cleared and DiPushCenter
     * is told first, then the bundle carries the ticket-expired text from resources and
     * logout_scene 3.
     */
    private fun logout(context: Context) {
        SpiDepsApi.logInfo(
            TAG,
            "logout. KickOff-pusher token expired, current Application is running foreground ? ${SpiDepsApi.isAppForeground()}, current process is main process ? ${SpiDepsApi.isMainProcess()}"
        )

        isConnected = false
        DiPushCenter.onLogout()

        SpiDepsApi.sendLogoutBundle(bundleOf(
            "login_out_text" to context.resources.getString(R.string.driver_sdk_ticket_expired),
            "logout_scene" to 3))
    }

    companion object {
        const val TAG = "PushConnStateListener -> "
    }

    // 触发登录/登出
    interface Callback {

        /**
         * 请求成功
         */
        fun onSuccess()

        /**
         * 请求失败
         */
        fun onError(errorCode: Int)
    }
}
