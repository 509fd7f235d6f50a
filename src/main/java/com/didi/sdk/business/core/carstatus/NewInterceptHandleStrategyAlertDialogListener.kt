/*
 * Handles the two buttons of an intercept alert dialog. The negative button reports to the
 * listener's onCancel and opens alertInfo's url. The positive button reports onConfirm and opens
 * info's url. Each button dismisses the dialog last, whether or not its button info is null.
 */
package com.didi.sdk.business.core.carstatus

import android.app.Activity
import com.didi.sdk.business.api.BusinessPageResolver
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.view.dialog.InterceptDialog
import com.didi.sdk.business.view.dialog.KfDialog
import com.didi.sdk.tools.utils.TextUtil

class NewInterceptHandleStrategyAlertDialogListener(private val info: DialogServiceProvider.DialogInfo.DialogButtonInfo?,
    private val callback: DialogServiceProvider.DialogListener<Any?>?,
    private val activity: Activity,
    private val dialog: InterceptDialog,
    private val alertInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo?) :
    KfDialog.ButtonListener {

    override fun cancel() {
        // With a null alertInfo the listener is not notified and no page opens; only the dismiss
        // below runs.
        if (alertInfo != null) {
            val cancelClickEvent = alertInfo.clickEvent
            if (callback != null) {
                callback.onCancel(null, null, null)
            }
            if (!TextUtil.isEmpty(alertInfo.url)) {
                BusinessPageResolver.getInstance().openUrl(activity, alertInfo.url)
            }
        }
        // Dismiss comes after the callback and the url navigation, so those steps run while the
        // dialog is still showing.
        dialog.dismiss()
    }

    override fun onConfirm() {
        if (info != null) {
            val confirmClickEvent = info.clickEvent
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
