/*
 * Holds the assistant's messages in memory and shows each one's content in a plain TextView row.
 * Rows get stable ids hashed from a key built from the message's ids, with the position as the
 * last resort. add appends one row and notifies only that insertion, while clear empties the list
 * and redraws everything.
 */
package com.didi.sdk.business.core.ai_assistant.view

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.ai_assistant.model.AiMessage

/** The AI assistant's dialogue, one text row per message, kept apart by each message's key. */
class AiMessageAdapter : RecyclerView.Adapter<AiMessageAdapter.Holder>() {
    private val messages = ArrayList<AiMessage>()

    init {
        // Must run before the adapter is attached, since RecyclerView rejects changing this once
        // observers are registered.
        setHasStableIds(true)
    }

    fun add(message: AiMessage) {
        messages.add(message)
        // After appending, the new row's index is size - 1, e.g. 3 for the fourth message.
        notifyItemInserted(messages.size - 1)
    }

    fun clear() {
        messages.clear()
        notifyDataSetChanged()
    }

    /** The dialogue of the latest message, or null when there is none. */
    fun lastDialogueId() = messages.lastOrNull()?.dialogueId

    override fun getItemCount() = messages.size

    override fun getItemId(position: Int) = messages[position].buildMessageKey(position).hashCode().toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        (holder.itemView as TextView).text = messages[position].content
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)
}

/**
 * Prefers a non-blank messageId, then a non-blank boxMessageId, then the index; e.g. messageId ""
 * and boxMessageId "b7" give "box:b7".
 */
private fun AiMessage.buildMessageKey(index: Int): String {
    messageId()?.takeIf { it.isNotBlank() }?.let { return "local:$it" }
    boxMessageId()?.takeIf { it.isNotBlank() }?.let { return "box:$it" }
    return "fallback:$index"
}
