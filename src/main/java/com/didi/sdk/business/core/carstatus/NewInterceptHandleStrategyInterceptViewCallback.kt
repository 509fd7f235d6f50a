/*
 * Turns an intercept view's button action into a broadcast naming the trip end page.
 */
package com.didi.sdk.business.core.carstatus

import android.content.Intent
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.foundation.tools.BroadcastUtil

class NewInterceptHandleStrategyInterceptViewCallback : DialogServiceProvider.ActionListener {
  override fun onAction(buttonType: Int, schemeType: Int, key: String?) {
    // schemeType is tested first, so a value of 4 sends the finish action whatever the button
    // type; combinations other than these two send nothing.
    if (schemeType == 4) {
      val updateOrderIntent = Intent("action_finish_trip_end_page")
      BroadcastUtil.sendBroadcast(updateOrderIntent)
    } else if (buttonType == 2) {
      val endCancelIntent = Intent(
          "action_finish_trip_end_page_resume_countdown")
      BroadcastUtil.sendBroadcast(endCancelIntent)
    }
  }
}
