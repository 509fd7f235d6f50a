/*
 * Wraps a widget's view in a Dialog. create builds the dialog, then sets its message and whether
 * it can be cancelled, and setMessage later passes new text to the widget.
 */
package widgets

import android.app.Dialog
import android.content.Context
import android.view.WindowManager

/**
 * A dialog that shows a widget; dimEnable dims what is behind it.
 */
class WidgetDialog private constructor(context: Context, private val widget: Widget, dimEnable: Boolean) : Dialog(context) {

    init {
        setContentView(widget.getView())
        // Dialog windows dim what is behind them by default, so the flag is cleared only when
        // dimming is off.
        if (!dimEnable) window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    fun setMessage(msg: CharSequence?) = widget.setMessage(msg)

    fun isDialogShowing(): Boolean = isShowing

    companion object {
        @JvmStatic
        fun create(context: Context, msg: CharSequence?, cancelable: Boolean, dimEnable: Boolean, factory: WidgetProvider): WidgetDialog =
            WidgetDialog(context, factory.create(context, dimEnable), dimEnable).apply {
                // The widget's view is already the content view by now, because init ran in the
                // constructor.
                setMessage(msg)
                setCancelable(cancelable)
            }
    }
}
