/*
 * Listener for a dialog whose confirm button opens one url from the online-status data, chosen at
 * construction by isRight, then dismisses; cancel does nothing.
 */
package com.didi.sdk.business.core.carstatus

import android.content.Context
import com.didi.sdk.business.api.BusinessPageResolver
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider
import com.didi.sdk.business.view.dialog.InterceptDialog
import com.didi.sdk.business.view.dialog.KfDialog
import com.didi.sdk.tools.utils.TextUtil

class OldInterceptHandleStrategyInfoDialogListener(private val isRight: Boolean,
                                                   private val data: OnlineStateBusinessServiceProvider.SetOnlineStatusResponse.SetOnlineStatusData,
                                                   private val context: Context?,
                                                   private val dialog: InterceptDialog) : KfDialog.ButtonListener {

    override fun cancel() {}

    override fun onConfirm() {
        var url: String? = null
        // isRight true picks right_url and false picks left_url; for example, a listener built
        // with false opens left_url.
        if (isRight) {
            url = data.right_url
        } else {
            url = data.left_url
        }
        // A null context or empty url skips navigation, but the dismiss below still runs.
        if (!TextUtil.isEmpty(url) && context != null) {
            BusinessPageResolver.getInstance().openUrl(context, url)
        }
        dialog.dismiss()
    }
}
