package com.didi.sdk.business.view.dialog

import android.content.Context

/**
 * The dialog that the server's go-online intercept shows; it stays until a button closes it.
 */
class InterceptDialog(context: Context) : KfDialog(context) {
    init {
        setCancelable(false)
    }
}
