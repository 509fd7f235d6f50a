/*
 * Sends and receives broadcasts within the app process, through the LocalBroadcastManager of the
 * application object, fetched on every call.
 */
package com.didi.sdk.foundation.tools

import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.peltelin.driver.app.HHDriverApplication

/** In-app broadcasts, through LocalBroadcastManager. */
object BroadcastUtil {
    private fun manager() = LocalBroadcastManager.getInstance(HHDriverApplication.getInstance())

    @JvmStatic
    fun sendBroadcast(intent: Intent) = manager().sendBroadcast(intent)

    @JvmStatic
    fun sendBroadcast(action: String) = manager().sendBroadcast(Intent(action))

    @JvmStatic
    fun registerReceiver(receiver: BroadcastReceiver, vararg actions: String) {
        val filter = IntentFilter()
        // All actions go into one filter, so a receiver registered with no actions matches
        // nothing.
        actions.forEach { filter.addAction(it) }
        manager().registerReceiver(receiver, filter)
    }

    @JvmStatic
    fun unregisterReceiver(receiver: BroadcastReceiver) = manager().unregisterReceiver(receiver)
}
