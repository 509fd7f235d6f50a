/*
 * Builds a PopupWindow around a rounded, translucent dark TextView once, in the constructor, from
 * the Builder's settings, then places it on each show call; dismiss closes that same window.
 * Settings made on the Builder after build() don't reach a pop already built.
 */
package com.didi.sdk.tools.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

/** A guide bubble with a text, shown beside an anchor view. */
class GuidePop private constructor(context: Context, b: Builder) {
    private val window: PopupWindow

    init {
        // Padding and corner radius are in dp scaled by density: at density 2.0 the padding is 16
        // px and the radius 12 px.
        val density = context.resources.displayMetrics.density
        val tv = TextView(context).apply {
            text = b.text
            setTextColor(Color.WHITE)
            gravity = b.gravity
            // A maxWidth of 0 or less leaves the text's width unbounded.
            if (b.maxWidth > 0) maxWidth = b.maxWidth
            val pad = (8 * density).toInt()
            setPadding(pad, pad, pad, pad)
            background = GradientDrawable().apply {
                setColor(0xCC000000.toInt())
                cornerRadius = 6 * density
            }
        }
        window = PopupWindow(tv, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            isOutsideTouchable = b.outsideTouchable
            // The Builder's default colour is transparent, so only the TextView's own rounded
            // background shows.
            setBackgroundDrawable(ColorDrawable(b.backgroundColor))
        }
    }

    /** Shows below the anchor, at the given offsets (px) from the anchor's left edge at screen x. */
    fun show(anchor: View, xOffset: Int, yOffset: Int, anchorScreenX: Int) {
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        // The pop's top edge sits yOffset below the anchor's bottom: an anchor at screen y 300
        // with height 100 and yOffset 10 puts it at y 410.
        window.showAtLocation(anchor, Gravity.TOP or Gravity.START, anchorScreenX + xOffset, location[1] + anchor.height + yOffset)
    }

    fun dismiss() = window.dismiss()

    class Builder {
        internal var text: CharSequence? = null
        internal var outsideTouchable = false
        internal var maxWidth = 0
        internal var gravity = Gravity.CENTER
        internal var backgroundColor = Color.TRANSPARENT

        fun text(text: CharSequence?) = apply { this.text = text }
        fun outsideTouchable(touchable: Boolean) = apply { outsideTouchable = touchable }
        fun maxWidth(px: Int) = apply { maxWidth = px }
        /** The bubble is drawn without an arrow. */
        fun showArrow(show: Boolean) = this
        fun gravity(gravity: Int) = apply { this.gravity = gravity }
        fun backgroundColor(color: Int) = apply { backgroundColor = color }
        fun build(context: Context) = GuidePop(context, this)
    }
}
