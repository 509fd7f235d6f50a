/*
 * Binds setting items to list rows. Each bind records a show event, fills in the title and
 * content, and styles the single action button. Tapping the button calls
 * ActivityUtils.openSettings with the application context and then records a click event with the
 * item id and button text. The rows come from the RecyclerView binding created in
 * onCreateViewHolder, and onBindViewHolder fills them.
 */
package xl

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.AppHolder
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.tools.utils.ActivityUtils
import me.drakeet.multitype.ItemViewBinder
import pl.SettingItems
import ql.RalbeRaItemBinding
import rl.CheckTracker

class SettingItemViewBinder :
    ItemViewBinder<SettingItems.Item, SettingItemViewBinder.ViewHolder>() {

    class ViewHolder(val binding: RalbeRaItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * This runs every time a row is bound or reused, so the show event is tracked on every bind,
     * not once per item.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: SettingItems.Item) {
        CheckTracker.trackShow(1, item.id)
        with(holder.binding) {
            txTitle.text = item.title
            txContent.text = item.content
            val btSetting = this.btSetting
            // Visibility, text color and background are set again on every bind because a recycled
            // holder keeps whatever an earlier row set on it.
            btSetting.visibility = View.VISIBLE
            btSetting.setTextColor(btSetting.resources.getColor(R.color.white))
            // When the item has no button, the button text is left empty.
            btSetting.text = item.button?.text
            btSetting.setBackgroundResource(R.drawable.hh_state_detection_bg_item_strong_solid_button)
            // The listener captures this bind's item, so a reused holder reports the item it
            // currently shows rather than an earlier one.
            btSetting.setOnClickListener {
                onSettingClicked(
                    item = item,
                    view = it
                )
            }
        }
    }

    private fun onSettingClicked(item: SettingItems.Item,
                                 @Suppress("UNUSED_PARAMETER") view: View) {
        ActivityUtils.openSettings(AppHolder.getInstance().appContext, null)
        // An empty label is tracked when the item has no button text.
        CheckTracker.trackClick(1, item.id, item.button?.text ?: "")
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // The row is inflated without attaching it to the parent, because RecyclerView attaches
        // rows itself.
        val binding = RalbeRaItemBinding.inflate(inflater, parent, false)
        val viewHolder = ViewHolder(
            binding = binding
        )
        return viewHolder
    }

}
