package widgets

import android.view.View

/**
 * The view that a widget dialog shows, with the message under it.
 */
interface Widget {
    fun getView(): View
    fun setMessage(msg: CharSequence?)
}
