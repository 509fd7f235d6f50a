package binder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import me.drakeet.multitype.ItemViewBinder
import model.ConfirmSelectItem

/** A car of the confirm dialog: its name, shown selected or not; a tap hands the car on. */
class CarItemViewBinder(private val onSelect: (ConfirmSelectItem.CarSelectItem) -> Unit) :
    ItemViewBinder<ConfirmSelectItem.CarSelectItem, CarItemViewBinder.Holder>() {
    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, item: ConfirmSelectItem.CarSelectItem) {
        holder.textView.text = item.carItem.carName
        holder.textView.isSelected = item.isSelected
        holder.textView.setOnClickListener { onSelect(item) }
    }
}
