/*
 * Fills a RecyclerView row for each StateItems.Item with a title, locale-formatted content and a
 * setting button. Clicking the button registers a listener with ActivityMonitor. On the next
 * activity resume, that listener shows a success toast and passes the row's position, captured at
 * click time, to the constructor callback.
 */
package app.ralbera

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.LocaleServiceProvider
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.business.api.ToastService
import com.didi.sdk.tools.utils.ClickUtil
import com.didi.sdk.tools.utils.TextUtil
import databinding.ItemStateBinding
import lifecycle.ActivityCallbacks
import lifecycle.ActivityMonitor
import me.drakeet.multitype.ItemViewBinder
import model.StateItems
import tracking.StateTracker

class StateAdapter(val callback: (Int) -> Unit) :
    ItemViewBinder<StateItems.Item, StateAdapter.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ViewHolder(ItemStateBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: StateItems.Item) {
        // This runs on every bind, so scrolling back to a row records another show event.
        StateTracker.trackShow(0, item.id)
        holder.binding.run {
            txTitle.text = item.title
            txContent.text = TextUtil.format(item.content, LocaleServiceProvider.getInstance().getCurrentLanguage())
            btSetting.text = item.button?.text
            btSetting.setOnClickListener {
                // Rapid repeated taps are dropped, so one burst adds only one listener.
                if (ClickUtil.isFastClick()) return@setOnClickListener
                // The position is read when clicked; a detached holder yields
                // RecyclerView.NO_POSITION (-1), which reaches callback unchanged.
                startDetection(holder.adapterPosition)
                // A missing button tracks an empty label.
                StateTracker.trackClick(0, item.id, item.button?.text ?: "")
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, item: StateItems.Item, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, item, payloads)
    }

    /**
     * Each call adds one listener, which fires on the next resume.
     */
    private fun startDetection(position: Int) {
        val activityListener = object : ActivityCallbacks.Listener {
            override fun onActivityPaused(activity: Activity?) {}

            // Runs on the next resume of any monitored activity, then unregisters itself.
            override fun onActivityResumed(activity: Activity?) {
                ActivityMonitor.attach().removeListener(this)
                ToastService.getInstance().showToast(R.string.hh_state_detection_new_state_detect_message_notify_success)
                callback.invoke(position)
            }
        }
        ActivityMonitor.attach().addListener(activityListener)
    }

    class ViewHolder(
        val binding: ItemStateBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
