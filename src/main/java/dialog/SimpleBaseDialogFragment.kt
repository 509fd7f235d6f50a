/*
 * Keeps a DialogConfig made with its Builder and applies it in two places: setDialogConfig sets
 * cancelability at once, and onStart sets outside-touch cancel and the window size each time the
 * dialog starts. Without a call, the dialog is cancelable, closes on an outside touch and wraps
 * its content in both directions.
 */
package dialog

import androidx.fragment.app.DialogFragment
import android.os.Bundle
import android.view.ViewGroup

/** A dialog fragment whose window size and cancel behaviour come from a DialogConfig. */
open class SimpleBaseDialogFragment : DialogFragment() {
    class DialogConfig private constructor(val cancelable: Boolean, val canceledOnTouchOutside: Boolean, val width: Int, val height: Int) {
        class Builder {
            private var cancelable = true
            private var canceledOnTouchOutside = true
            private var width = ViewGroup.LayoutParams.WRAP_CONTENT
            private var height = ViewGroup.LayoutParams.WRAP_CONTENT

            fun setCancelable(value: Boolean) = apply { cancelable = value }
            fun setCanceledOnTouchOutside(value: Boolean) = apply { canceledOnTouchOutside = value }
            fun setWidth(value: Int) = apply { width = value }
            fun setHeight(value: Int) = apply { height = value }
            fun build() = DialogConfig(cancelable, canceledOnTouchOutside, width, height)
        }
    }

    private var config = DialogConfig.Builder().build()

    fun setDialogConfig(config: DialogConfig) {
        this.config = config
        // Cancelability goes through the fragment right away, while the other two settings wait
        // for onStart, since the dialog and its window may not exist yet.
        isCancelable = config.cancelable
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog that the system recreates has lost what it was built with, so it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(config.canceledOnTouchOutside)
        // Runs after super.onStart has shown the dialog, so this size replaces the window's
        // default layout.
        dialog?.window?.setLayout(config.width, config.height)
    }
}
