/*
 * Binds a seat count to a plain TextView whose selected state follows the item and whose enabled
 * state keeps low counts from being picked.
 */
package binder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import me.drakeet.multitype.ItemViewBinder
import model.ConfirmSelectItem

/** A seat count of the confirm dialog; the first disableCount counts can't be picked. */
class SeatItemViewBinder(private val disableCount: Int, private val onSelect: (ConfirmSelectItem.SeatSelectItem) -> Unit) :
    ItemViewBinder<ConfirmSelectItem.SeatSelectItem, SeatItemViewBinder.Holder>() {
    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, item: ConfirmSelectItem.SeatSelectItem) {
        holder.textView.text = item.seatCount.toString()
        holder.textView.isSelected = item.isSelected
        /**
         * Counts up to and including disableCount are disabled: with disableCount 2, counts 1 and
         * 2 are off and 3 is on.
         */
        holder.textView.isEnabled = item.seatCount > disableCount
        holder.textView.setOnClickListener { if (it.isEnabled) onSelect(item) }
    }
}
