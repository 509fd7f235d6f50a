/*
 * Dialog callback whose confirm starts the online state through OnlineStateBusinessService; cancel
 * keeps the behavior inherited from DialogCallback.
 */
package com.didi.sdk.business.core.carstatus

import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService

class NewInterceptHandleStrategyStartOffCallback : DialogServiceProvider.DialogCallback<Any?>() {
  override fun onConfirm(dialogOrderId: String?, response: Any?, key: String?) {
    OnlineStateBusinessService.getInstance().startOff()
  }
}
