package com.didi.sdk.business.view.dialog.hh.bottom_style

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.tools.widgets.KfTextView
import com.peltelin.driver.R

/**
 * The app's bottom-style dialog, built from a DialogInfo: an optional header image, the title, the
 * content and one button per DialogButtonInfo. A button with a countdown shows its seconds, and one
 * that may only close when the countdown ends closes the dialog then. Subclasses restyle each part
 * by overriding its setup or getter.
 */
open class HHDialogFragment(private val dialogInfo: DialogServiceProvider.DialogInfo = DialogServiceProvider.DialogInfo()) : DialogFragment() {

    /** Told of each button click as (action, type, text). */
    var actionListener: DialogServiceProvider.ActionListener? = null

    private var rootView: View? = null
    private var countDown: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog that the system recreates has lost what it was built with, so it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.hh_dialog_fragment, container, false)
        rootView = view
        isCancelable = dialogInfo.cancelable
        getImageView()?.visibility = if (dialogInfo.showHeader == 1) View.VISIBLE else View.GONE
        val titleShown = setupTitle(dialogInfo.title, null, dialogInfo.titleGravity)
        setupContent(dialogInfo.content, null, dialogInfo.contentGravity, 0, titleShown)
        val buttons = view.findViewById<LinearLayout>(R.id.hh_dialog_buttons)!!
        var countDownSeconds = 0
        var closeOnCountDown = false
        dialogInfo.button?.forEach { info ->
            val button = inflater.inflate(R.layout.hh_dialog_button, buttons, false) as TextView
            button.text = info.text
            button.background = GradientDrawable().apply {
                setColor(ContextCompat.getColor(button.context, if (info.is_highlight) R.color.hh_dialog_button_highlight else R.color.hh_dialog_button))
            }
            buttons.addView(button)
            setupButton(button, info)
            button.setOnClickListener {
                actionListener?.onAction(info.action, info.type, info.text)
                if (info.dismiss && !info.onlyCloseForCountDownFinish) dismissAllowingStateLoss()
            }
            if (info.btnCountDown > 0) {
                countDownSeconds = maxOf(countDownSeconds, info.btnCountDown)
                closeOnCountDown = closeOnCountDown || info.onlyCloseForCountDownFinish
            }
        }
        if (countDownSeconds > 0) startCountDown(countDownSeconds, closeOnCountDown)
        return view
    }

    private fun startCountDown(seconds: Int, close: Boolean) {
        onCountDownTick(seconds)
        countDown = object : CountDownTimer(seconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) = onCountDownTick(((millisUntilFinished + 999) / 1000).toInt())
            override fun onFinish() {
                onCountDownTick(0)
                if (close) dismissAllowingStateLoss()
            }
        }.start()
    }

    override fun onDestroyView() {
        countDown?.cancel()
        super.onDestroyView()
    }

    /** Shows the title; false when there is none, so the title view is hidden. */
    open fun setupTitle(title: String?, highlightColor: String?, titleGravity: Int): Boolean {
        val view = getTitleView() ?: return false
        view.text = title
        view.gravity = if (titleGravity == 0) Gravity.START else titleGravity
        view.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        return !title.isNullOrEmpty()
    }

    /** Shows the content; a positive line count caps its lines. */
    open fun setupContent(content: String?, highlightColor: String?, contentGravity: Int, contentMaxLineCount: Int, titleViewShown: Boolean): Boolean {
        val view = getContentTextView() ?: return false
        view.text = content
        view.gravity = if (contentGravity == 0) Gravity.START else contentGravity
        if (contentMaxLineCount > 0) view.maxLines = contentMaxLineCount
        view.visibility = if (content.isNullOrEmpty()) View.GONE else View.VISIBLE
        return !content.isNullOrEmpty()
    }

    open fun setupButton(button: TextView, buttonInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo) {}

    /** Each second of a button's countdown, down to 0. */
    open fun onCountDownTick(timeLeftInSecond: Int) {}

    open fun getImageView(): ImageView? = rootView?.findViewById(R.id.hh_dialog_image)

    open fun getTitleView(): KfTextView? = rootView?.findViewById(R.id.hh_dialog_title)

    fun getTitleTextView(): TextView? = getTitleView()

    fun getContentTextView(): TextView? = rootView?.findViewById(R.id.hh_dialog_content)
}
