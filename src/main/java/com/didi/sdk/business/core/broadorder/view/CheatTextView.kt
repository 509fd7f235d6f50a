/*
 * A TextView that copies each ACTION_DOWN event and, on ACTION_UP, pairs it with the up event into
 * a model of raw screen points, the down pressure and both event times.
 */
package com.didi.sdk.business.core.broadorder.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.TextView
import com.didi.sdk.business.core.broadorder.model.BroadOrderCheatModel

/** An order button that keeps the order it stands for and the last tap's touch as a cheatModel. */
class CheatTextView(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {
    var data: String? = null
    var cheatModel: BroadOrderCheatModel? = null
        private set
    private var down: MotionEvent? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            // The earlier copy is recycled first, because obtain takes a pooled event that must be
            // released.
            MotionEvent.ACTION_DOWN -> { down?.recycle(); down = MotionEvent.obtain(event) }
            MotionEvent.ACTION_UP -> down?.let {
                cheatModel = BroadOrderCheatModel(it.rawX, it.rawY, event.rawX, event.rawY, it.pressure, it.eventTime, event.eventTime)
            }
        }
        // super still handles the touch, so a click on ACTION_UP fires after cheatModel is
        // updated.
        return super.onTouchEvent(event)
    }
}
