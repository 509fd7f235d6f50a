// Stand-in for the hybrid container's observer of JS bridge calls and their callbacks.
package com.didi.onehybrid

import com.didi.onehybrid.jsbridge.InvokeMessage

interface BridgeInvokeObserver {
    fun onInvoke(message: InvokeMessage)
    fun onCallback(message: InvokeMessage)
}
