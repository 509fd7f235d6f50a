/*
 * Base for a non-focusable tip popup whose content view is inflated once, at construction, from
 * the subclass layout. Subclasses supply the layout, outside-touch behavior, anchor offsets and
 * text formatting. show either returns the window still showing or builds a new one dropped below
 * the anchor. dismiss closes it but keeps the reference, while hide also clears it.
 */
package com.kf.universal.pay.onecar.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.kf.universal.pay.onecar.R

abstract class CommonPopWindow(val context: Context) {

    /**
     * getLayoutId runs while the base class is being constructed, so it must not rely on subclass
     * properties.
     */
    @SuppressLint("InflateParams")
    val rootView: View = LayoutInflater.from(context).inflate(getLayoutId(), null)
    protected var popWindow: PopupWindow? = null


    abstract fun isOutsideTouchable(): Boolean

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun getXOffset(anchor: View): Int

    abstract fun getYOffset(anchor: View): Int

    abstract fun formatText(text: String): CharSequence


    fun setTipText(text: String) {
        // The layout must contain a TextView with id pay_tips_text.
        val textView = rootView.findViewById<TextView>(R.id.pay_tips_text)
        textView.text = formatText(text)
    }

    fun dismiss() {
        popWindow?.dismiss()
    }

    fun show(anchor: View): PopupWindow {
        // A second show while visible reuses the window instead of stacking another popup.
        popWindow?.let {
            if (it.isShowing) {
                return it
            }
        }
        val popupWindow = PopupWindow(rootView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // Qualified so the subclass setting is used, not PopupWindow's own getter
            isOutsideTouchable = this@CommonPopWindow.isOutsideTouchable()
            isTouchable = true
            isFocusable = false
            setBackgroundDrawable(ColorDrawable())
            showAsDropDown(anchor, getXOffset(anchor), getYOffset(anchor))
        }

        popWindow = popupWindow
        return popupWindow
    }

    /**
     * 避免重复调用
     */
    fun hide() {
        if (popWindow != null && popWindow!!.isShowing) {
            popWindow?.dismiss()
            // Clearing the reference makes the next show build a fresh window.
            popWindow = null
        }
    }


    protected var closeListener: (() -> Unit)? = null

    fun setOnCloseListener(listener: () -> Unit) {
        this.closeListener = listener
    }


    fun setViewVisible(isShow: Boolean) {
        rootView.visibility = if (isShow) View.VISIBLE else View.GONE
    }
}
