/*
 * Button listener for an older intercept dialog whose two buttons each open a url carried in the
 * online-status response data: confirm uses left_url and cancel uses right_url. Both dismiss the
 * dialog after the navigation attempt.
 */
package com.didi.sdk.business.core.carstatus

import android.content.Context
import com.didi.sdk.business.api.BusinessPageResolver
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider
import com.didi.sdk.business.view.dialog.InterceptDialog
import com.didi.sdk.business.view.dialog.KfDialog
import com.didi.sdk.tools.utils.TextUtil

class OldInterceptHandleStrategyDialogListener(private val data: OnlineStateBusinessServiceProvider.SetOnlineStatusResponse.SetOnlineStatusData,
                                               dialog: InterceptDialog,
                                               context: Context?) : KfDialog.ButtonListener {

    /**
     * Assigned from the constructor arguments in the init block below; when context is null, no
     * url is opened.
     */
    val context: Context?
    val dialog: InterceptDialog

    override fun cancel() {
        val rightUrl = data.right_url
        openUrl(rightUrl)
        dialog.dismiss()
    }

    override fun onConfirm() {
        val leftUrl = data.left_url
        openUrl(leftUrl)
        dialog.dismiss()
    }

    fun openUrl(url: String) {
        if (context != null && !TextUtil.isEmpty(url)) {
            BusinessPageResolver.getInstance().openUrl(context, url)
        }
    }

    init {
        this.context = context
        this.dialog = dialog
    }
}
