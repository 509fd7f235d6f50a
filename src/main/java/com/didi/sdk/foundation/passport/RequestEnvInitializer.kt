/*
 * Returns RequestEnv.getInstance() on each call of this parameterless function object, which keeps
 * no state.
 */
package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.RequestEnv

object RequestEnvInitializer : () -> RequestEnv {

    override fun invoke(): RequestEnv {
        return RequestEnv.getInstance()
    }
}
