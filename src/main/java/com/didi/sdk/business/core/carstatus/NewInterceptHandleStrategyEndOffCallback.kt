/*
 * Dialog callback for an end-off intercept: confirming ends the online state only when the
 * intercept data's type is 1, and either answer resets the shown flag held by
 * EndOffInterveneDialog.
 */
package com.didi.sdk.business.core.carstatus

import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider

class NewInterceptHandleStrategyEndOffCallback(private val data: OnlineStateBusinessServiceProvider.SetOnlineStatusResponse.InterceptData) :
    DialogServiceProvider.DialogCallback<Any?>() {
  override fun onCancel(dialogOrderId: String?, response: Any?, key: String?) {
    EndOffInterveneDialog.setDialogShown(false)
  }

  override fun onConfirm(dialogOrderId: String?, response: Any?, key: String?) {
    // Any other type value only resets the flag, without calling endOff.
    if (data.type == 1) {
      OnlineStateBusinessService.getInstance()
          .endOff(OnlineStateBusinessServiceProvider.EndOffParams.build())
    }
    EndOffInterveneDialog.setDialogShown(false)
  }
}
