/*
 * The message centre screen. MsgViewModel supplies the message list as LiveData, and a
 * RecyclerView shows each message as one line of text. Counts reported by the row factory's
 * callback are passed back to the model with setMsgCount.
 */
package com.didi.sdk.business.core.msg

import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.msg.api.config.MsgViewHolder
import com.didi.sdk.business.core.msg.api.config.MsgViewHolderFactory
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import com.peltelin.driver.R
import jj.MsgCount
import rj.MsgViewModel
import sj.Params
import sj.ParamsManager

/** The message centre: the stored home messages, newest first, ten a page. Opened by unidriver://msgcenter. */
class MsgCenterActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Taken from ViewModelProvider, so the same model survives a configuration change.
        val model = ViewModelProvider(this)[MsgViewModel::class.java]
        val adapter = MsgAdapter(TextMsgViewHolderFactory(), object : MsgViewHolderFactory.Callback {
            override fun onMsgCount(msgCount: MsgCount) = model.setMsgCount(msgCount)
        })
        val list = RecyclerView(this)
        // A view id lets the framework save and restore the list's scroll state.
        list.id = R.id.msg_center_list
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        setContentView(list)
        // The observer is tied to this activity's lifecycle. Each list that arrives replaces the
        // whole adapter content.
        model.homeMsgList.observe(this) { adapter.submit(it) }
        model.setParams(ParamsManager(), Params(0, 0, 1))
    }

    private class MsgAdapter(
        private val factory: MsgViewHolderFactory,
        private val callback: MsgViewHolderFactory.Callback
    ) : RecyclerView.Adapter<MsgViewHolder>() {
        private var items: List<HomeMsg> = emptyList()

        fun submit(list: List<HomeMsg>) {
            // Copied, so later changes to the caller's list do not change what the adapter shows.
            items = ArrayList(list)
            notifyDataSetChanged()
        }

        /**
         * If the factory returns null, a fresh text factory builds the row instead.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MsgViewHolder =
            factory.create(parent, viewType, callback) ?: TextMsgViewHolderFactory().create(parent, viewType, callback)

        override fun onBindViewHolder(holder: MsgViewHolder, position: Int) = holder.bind(items[position])

        override fun getItemCount() = items.size
    }

    /** Every message is one line of text. */
    private class TextMsgViewHolderFactory : MsgViewHolderFactory {
        override fun create(parent: ViewGroup, viewType: Int, callBack: MsgViewHolderFactory.Callback): MsgViewHolder {
            val text = TextView(parent.context)
            // Padding values are raw pixels, not dp.
            text.setPadding(32, 24, 32, 24)
            return object : MsgViewHolder(text) {
                override fun bind(msg: HomeMsg) {
                    // Falls back to mTtsText only when mText is null. An empty mText shows an
                    // empty row.
                    text.text = msg.mText ?: msg.mTtsText
                }
            }
        }
    }
}
