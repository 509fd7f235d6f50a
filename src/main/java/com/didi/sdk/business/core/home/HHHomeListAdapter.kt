/*
 * Adapter for the home card list. setData compares the card types of the new list with those it
 * holds. If the types match, it updates each card in place with a payload. If they differ, it
 * rebuilds the whole list. The payload-aware onBindViewHolder then sends each payload to the
 * holder's updatePayloads, or does a full bindData.
 */
package com.didi.sdk.business.core.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.home.api.HomeCardData
import com.didi.sdk.business.core.home.component.viewholder.banner.HomeHorseRaceLampViewHolder

/**
 * The home list: one view holder per card type. A card that comes again with new data is updated
 * in place through the "dt" payload.
 */
class HHHomeListAdapter : RecyclerView.Adapter<HHHomeListAdapter.ViewHolder>() {

    abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bindData(itemData: HomeCardData.ItemData, position: Int)
        abstract fun updatePayloads(payloads: MutableMap<String, Any>, position: Int)
    }

    private val items = ArrayList<HomeCardData.ItemData>()

    fun setData(data: List<HomeCardData.ItemData>) {
        // Types are compared in order. For example, old [11] and new [11] take the in-place path.
        // Old [] and new [11], or any reordering, take the rebuild path.
        if (data.map { it.type } == items.map { it.type }) {
            data.forEachIndexed { i, item ->
                items[i] = item
                // Only cards with non-null data get a change notice. The payload is a map with the
                // new data under "dt", which onBindViewHolder below passes to updatePayloads.
                item.data?.let { notifyItemChanged(i, mutableMapOf<String, Any>("dt" to it)) }
            }
        } else {
            items.clear()
            items.addAll(data)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].type

    /**
     * Only TYPE_BANNER has a holder, and any other type throws. So setData must only be given card
     * types listed here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = when (viewType) {
        HomeCardData.TYPE_BANNER -> HomeHorseRaceLampViewHolder.create(LayoutInflater.from(parent.context), parent)
        else -> throw IllegalArgumentException("no card of type $viewType")
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bindData(items[position], position)

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only the last payload counts. With no payload, or one that is not a map, the holder is
        // fully bound again.
        val payload = payloads.lastOrNull() as? MutableMap<String, Any>
        if (payload == null) onBindViewHolder(holder, position) else holder.updatePayloads(payload, position)
    }
}
