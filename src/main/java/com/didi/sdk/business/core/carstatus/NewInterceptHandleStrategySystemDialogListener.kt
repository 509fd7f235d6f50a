/*
 * Button listener for a system intercept dialog: confirm notifies the listener's onConfirm when
 * one is present, opens the button's url if it is non-empty, then dismisses the dialog.
 */
package com.didi.sdk.business.core.carstatus

import android.app.Activity
import com.didi.sdk.business.api.BusinessPageResolver
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.view.dialog.InterceptDialog
import com.didi.sdk.business.view.dialog.KfDialog
import com.didi.sdk.tools.utils.TextUtil

class NewInterceptHandleStrategySystemDialogListener(private val info: DialogServiceProvider.DialogInfo.DialogButtonInfo?,
    private val callback: DialogServiceProvider.DialogListener<Any?>?,
    private val activity: Activity,
    private val dialog: InterceptDialog) : KfDialog.ButtonListener {

    /**
     * The cancel button does nothing here: no callback, no navigation and no dismiss.
     */
    override fun cancel() {

    }

    override fun onConfirm() {
        // A null button info skips both notification and navigation but still dismisses.
        if (info != null) {
            val clickEvent = info.clickEvent
            if (callback != null) {
                callback.onConfirm(null, null, null)
            }
            if (!TextUtil.isEmpty(info.url)) {
                BusinessPageResolver.getInstance().openUrl(activity, info.url)
            }
        }
        dialog.dismiss()
    }
}
