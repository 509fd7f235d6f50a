/*
 * Dialog that takes its title, message, button texts and listener from public properties and binds
 * them in onCreate. They must be set before the first show, because later changes do not reach the
 * views. A button is hidden when its text is null or empty.
 */
package com.didi.sdk.business.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.peltelin.driver.R

/**
 * A dialog with a title, a message and up to two buttons: cancel on the left, confirm on the
 * right. A button without text is hidden.
 */
open class KfDialog(context: Context) : Dialog(context) {

    /**
     * Clicks only call the listener; the dialog does not dismiss itself, so an implementation must
     * close it.
     */
    interface ButtonListener {
        fun cancel()
        fun onConfirm()
    }

    var titleText: CharSequence? = null
    var message: CharSequence? = null
    var cancelText: CharSequence? = null
    var confirmText: CharSequence? = null
    var buttonListener: ButtonListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.kf_dialog)
        // The !! makes onCreate throw if the layout lacks any of these ids.
        findViewById<TextView>(R.id.kf_dialog_title)!!.text = titleText
        findViewById<TextView>(R.id.kf_dialog_message)!!.text = message
        bindButton(findViewById<Button>(R.id.kf_dialog_cancel)!!, cancelText) { buttonListener?.cancel() }
        bindButton(findViewById<Button>(R.id.kf_dialog_confirm)!!, confirmText) { buttonListener?.onConfirm() }
    }

    private fun bindButton(button: Button, text: CharSequence?, click: () -> Unit) {
        // For example, confirmText set and cancelText left null shows only the confirm button.
        button.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        button.text = text
        button.setOnClickListener { click() }
    }
}
