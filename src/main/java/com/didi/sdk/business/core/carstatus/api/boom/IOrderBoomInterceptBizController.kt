/*
 * Declares a controller that reports whether an order flow is intercepted and passes dialog
 * requests, keyed by an int type with a Bundle, to a listener.
 */
package com.didi.sdk.business.core.carstatus.api.boom

import android.os.Bundle

interface IOrderBoomInterceptBizController {
    
    
    fun isIntercepted(): Boolean
    
    
    fun setListener(listener: OnDialogListener?)
    
    
    interface OnDialogListener{
        fun onDialog(type:Int, bundle: Bundle)
    }
    
    companion object {
        const val BUNDLE_KEY_CALENDAR_NOTICE_INFO = "BUNDLE_KEY_CALENDAR_NOTICE_INFO"
    }
}
