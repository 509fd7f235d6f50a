/*
 * Renders one detection item as a list row with a solid button, for a multitype adapter.
 * onCreateViewHolder inflates a RalbeRaItemBinding, and onBindViewHolder fills the title and
 * content, records a show event, then either styles and shows the button or hides it. A tap opens
 * the button's url through BusinessPageResolver and then records a click event.
 */
package ul

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.BusinessPageResolver
import com.didi.sdk.business.core.statedetection.R
import me.drakeet.multitype.ItemViewBinder
import pl.FixItems
import ql.RalbeRaItemBinding
import rl.CheckTracker

/**
 * 实心按钮样式的检测项
 */
class SolidItemViewBinder(private val context: Context) :
    ItemViewBinder<FixItems.Item, SolidItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = RalbeRaItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: FixItems.Item) {
        // Runs on every bind, so a row scrolled back into view records another show event.
        CheckTracker.trackShow(1, item.id)
        val binding = holder.binding
        binding.txTitle.text = item.title
        binding.txContent.text = item.content
        // button文案不为空，则显示按钮
        if (!TextUtils.isEmpty(item.button?.text)) {
            val btSetting = binding.btSetting
            btSetting.visibility = View.VISIBLE
            btSetting.setTextColor(btSetting.resources.getColor(R.color.white))
            btSetting.text = item.button?.text
            btSetting.setBackgroundResource(R.drawable.hh_state_detection_bg_item_strong_solid_button)
            // The listener captures the item bound now, and each rebind replaces it, so a recycled
            // row never acts for its previous item.
            btSetting.setOnClickListener { handleButtonClick(item, it) }
        } else {
            // Holders are recycled, so the button must be hidden here or a button from an earlier
            // item would stay visible.
            binding.btSetting.visibility = View.GONE
        }
    }

    private fun handleButtonClick(item: FixItems.Item, view: View) {
        // A null button or url skips navigation but not tracking; an empty non-null url still
        // reaches openPage.
        item.button?.url?.let { BusinessPageResolver.getInstance().openPage(context, it) }
        // A missing button text is tracked as an empty string.
        CheckTracker.trackClick(
            1,
            item.id,
            item.button?.text ?: ""
        )
    }

    class ViewHolder(val binding: RalbeRaItemBinding) :
        RecyclerView.ViewHolder(binding.root)

}
