/*
 * Renders one detection item as a list row with a stroke (outlined) button, following the same
 * bind flow as SolidItemViewBinder. The content is formatted for the current locale before
 * display, and the button text is dark on an outlined background. A tap opens the button's url
 * only when it is non-empty, then always records a click event with the button text.
 */
package ul

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.LocaleServiceProvider
import com.didi.sdk.business.api.BusinessPageResolver
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.tools.utils.TextUtil
import me.drakeet.multitype.ItemViewBinder
import pl.FixItems
import ql.RalbeRaItemBinding
import rl.CheckTracker

/**
 * 描边按钮样式的检测项
 */
class StrokeItemViewBinder(private val context: Context) :
    ItemViewBinder<FixItems.Item, StrokeItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = RalbeRaItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: FixItems.Item) {
        // Runs on every bind, so rebinding a recycled row records another show event.
        CheckTracker.trackShow(1, item.id)
        val binding = holder.binding
        binding.txTitle.text = item.title
        // Unlike the solid variant, the content goes through TextUtil.formatText with the locale
        // from LocaleServiceProvider rather than being set as is.
        binding.txContent.text = TextUtil.formatText(
            item.content,
            LocaleServiceProvider.getInstance().locale
        )
        // button文案不为空，则显示按钮
        if (!TextUtils.isEmpty(item.button?.text)) {
            val btSetting = binding.btSetting
            btSetting.visibility = View.VISIBLE
            btSetting.setTextColor(btSetting.resources.getColor(R.color.color_333333))
            btSetting.text = item.button?.text
            btSetting.setBackgroundResource(R.drawable.hh_state_detection_bg_item_strong_stroke_button)
            // The listener captures the item bound now, and each rebind replaces it.
            btSetting.setOnClickListener { handleButtonClick(item, it) }
        } else {
            // Hiding is required on this branch because a recycled holder may still show a button
            // from an earlier item.
            binding.btSetting.visibility = View.GONE
        }
    }

    private fun handleButtonClick(item: FixItems.Item, view: View) {
        // A null or empty url skips navigation, while the tracking call below still runs.
        if (!TextUtils.isEmpty(item.button?.url)) {
            item.button?.url?.let { BusinessPageResolver.getInstance().openPage(context, it) }
        }
        CheckTracker.trackClick(
            1,
            item.id,
            item.button?.text ?: ""
        )
    }

    /**
     * Keeps the binding so onBindViewHolder can reach the row's views directly.
     */
    class ViewHolder(val binding: RalbeRaItemBinding) :
        RecyclerView.ViewHolder(binding.root)

}
