package com.didi.sdk.foundation.pay

import java.util.concurrent.CopyOnWriteArraySet

/** The pay module's listeners of each order's pay status. */
object PayServiceProviderImpl {
    interface PayStatusListener {
        fun onPayStatus(oid: String, paid: Boolean, msg: String)
    }

    @JvmField
    val listeners = CopyOnWriteArraySet<PayStatusListener>()
}
