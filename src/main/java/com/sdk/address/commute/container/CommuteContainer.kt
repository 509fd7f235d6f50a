/*
 * Fills its part of the address page with the trip-remind layout and acts as the view of a
 * TripRemindPresenter it creates. The two time rows open a 24-hour picker and pass the old and new
 * text to the presenter. The push switch's parent row asks the presenter for the opposite of the
 * current value. The presenter writes results back through the set* methods. Loading calls go to
 * the host activity, and isDetached reads true once onDestroy has run.
 */
package com.sdk.address.commute.container

import android.app.TimePickerDialog
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import com.sdk.address.R
import com.sdk.address.commute.presenter.TripRemindContract
import com.sdk.address.commute.presenter.TripRemindPresenter
import com.sdk.poibase.AddressParam
import host.Contract
import android.view.View

/** The commute reminder: when the driver goes to work and home, and whether to be reminded. */
open class CommuteContainer(host: Contract.Host) : BaseContainer(host), TripRemindContract.View {
    private var presenter: TripRemindContract.Presenter? = null
    private var toWorkView: TextView? = null
    private var toHomeView: TextView? = null
    private var pushSwitch: CompoundButton? = null
    /**
     * Set only by onDestroy and read through isDetached.
     */
    private var destroyed = false

    override val isDetached: Boolean
        get() = destroyed

    override fun initView(inflate: LayoutInflater, parent: LinearLayout, addressParam: AddressParam<*, *>) {
        super.initView(inflate, parent, addressParam)
        // inflateContent is open, so a subclass can replace the whole content while initView stays
        // the entry point.
        inflateContent(inflate, parent, addressParam)
    }

    open fun inflateContent(inflate: LayoutInflater, parent: LinearLayout, addressParam: AddressParam<*, *>) {
        // With a parent and no attach flag, inflate attaches the layout to parent and returns
        // parent itself, so the lookups below search the whole parent.
        val root = inflate.inflate(R.layout.commute_container_trip_remind, parent)
        // The local p is non-null, unlike the presenter field, so the click lambdas below capture
        // it directly.
        val p = TripRemindPresenter(this, parent.context, addressParam)
        presenter = p
        toWorkView = root.findViewById<TextView>(R.id.trip_remind_to_work_time).also { v ->
            v.setOnClickListener { pickTime(v) { old, new -> p.updateWorkTime(old, new) } }
        }
        toHomeView = root.findViewById<TextView>(R.id.trip_remind_to_home_time).also { v ->
            v.setOnClickListener { pickTime(v) { old, new -> p.updateHomeTime(old, new) } }
        }
        // The switch moves only when the server has taken the change.
        pushSwitch = root.findViewById<CompoundButton>(R.id.trip_remind_push_switch).also { s ->
            s.isClickable = false
            (s.parent as View).setOnClickListener { p.updatePushSwitch(!s.isChecked) }
        }
        // Loading starts only after every view field is assigned, so any set* call that follows
        // finds them.
        p.loadCommuteInfo()
    }

    /**
     * old is captured before the dialog opens, so the callback reports the text shown at that
     * moment alongside the new value.
     */
    private fun pickTime(view: TextView, onPicked: (String, String) -> Unit) {
        val old = view.text.toString()
        val parts = old.split(":")
        // Example: "08:30" seeds 8 and 30. "--" splits into one part that is not a number, so it
        // falls back to hour 9 and minute 0.
        val hour = parts.getOrNull(0)?.toIntOrNull() ?: 9
        val minute = parts.getOrNull(1)?.toIntOrNull() ?: 0
        // The true argument selects 24-hour mode, and the result is zero-padded, so 7:05 is sent
        // as "07:05".
        TimePickerDialog(view.context, { _, h, m -> onPicked(old, String.format("%02d:%02d", h, m)) }, hour, minute, true).show()
    }

    override fun setToWorkTime(time: String) {
        toWorkView?.text = time
    }

    override fun setToHomeTime(time: String) {
        toHomeView?.text = time
    }

    /**
     * Setting isChecked here is the only way the switch moves, since it is not clickable.
     */
    override fun setPushSwitch(on: Boolean) {
        pushSwitch?.isChecked = on
    }

    override fun onCommuteInfoLoaded(success: Boolean) {
        // The host receives this container together with the result.
        hostActivity.setLoading(this, success)
    }

    override fun showLoading(cancelable: Boolean) {
        hostActivity.showProgress(cancelable)
    }

    override fun hideLoading() {
        hostActivity.hideProgress()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view and presenter references stay set; only the flag changes.
        destroyed = true
    }
}
