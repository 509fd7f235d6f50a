package com.didi.sdk.tools.utils.ktx

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.content.ContextCompat

/** dp to px, as a float. */
val Number.dpToPx: Float
    get() = pxFloat

/** A dimension resource in px. */
fun Int.dimenToPx(): Int = dimensionPixelSize

/** A colour resource's value. */
fun Int.resColor(): Int = ContextCompat.getColor(AppContext.get(), this)

fun ImageView.drawableOf(): Drawable? = drawable
