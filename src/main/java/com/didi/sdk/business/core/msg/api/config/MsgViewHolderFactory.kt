/*
 * Builds a MsgViewHolder for a view type, or null, giving it a message-count Callback.
 */
package com.didi.sdk.business.core.msg.api.config

import android.view.ViewGroup

interface MsgViewHolderFactory {

    fun create(parent: ViewGroup, viewType: Int, callBack: Callback): MsgViewHolder?

    interface Callback {

        fun onMsgCount(msgCount: jj.MsgCount)
    }
}
