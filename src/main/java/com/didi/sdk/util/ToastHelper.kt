/*
 * Shows short toasts, always posted to the main thread's queue; a null context or null or empty
 * text shows nothing.
 */
package com.didi.sdk.util

import android.content.Context
import android.widget.Toast

object ToastHelper {
    @JvmStatic
    fun show(context: Context?, text: CharSequence?) {
        if (context != null && !text.isNullOrEmpty()) UiThreadUtil.post { Toast.makeText(context, text, Toast.LENGTH_SHORT).show() }
    }

    @JvmStatic
    fun showToast(context: Context?, resId: Int) {
        if (context != null) show(context, context.getString(resId))
    }
}
