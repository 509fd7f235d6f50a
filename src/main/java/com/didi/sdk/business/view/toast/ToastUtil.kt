package com.didi.sdk.business.view.toast

import com.didi.sdk.business.api.ToastService

/** The toast service under the name the state-detection page uses. */
object ToastUtil {
    @JvmStatic
    fun showToast(resId: Int) = ToastService.getInstance().showToast(resId)
}
