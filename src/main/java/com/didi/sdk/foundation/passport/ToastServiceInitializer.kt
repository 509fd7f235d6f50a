/*
 * A parameterless function object whose invoke forwards straight to ToastService.getInstance().
 */
package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.ToastService

object ToastServiceInitializer : () -> ToastService {
    override fun invoke(): ToastService = ToastService.getInstance()
}
