package com.didi.sdk.business.core.msg.api.config

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.msg.api.model.HomeMsg

/** A row of the message centre list. */
abstract class MsgViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(msg: HomeMsg)
}
