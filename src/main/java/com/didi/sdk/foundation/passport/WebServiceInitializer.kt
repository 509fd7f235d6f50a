/*
 * A parameterless function object that yields a BusinessPageResolver by forwarding each invoke to
 * BusinessPageResolver.getInstance().
 */
package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.BusinessPageResolver

object WebServiceInitializer : () -> BusinessPageResolver {
    override fun invoke(): BusinessPageResolver = BusinessPageResolver.getInstance()
}
