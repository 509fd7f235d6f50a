package com.peltelin.driver.order_serving.serving.util

import com.didi.sdk.business.core.carstatus.api.model.InterceptModel
import com.didi.sdk.business.core.carstatus.api.model.InterceptParam
import com.didi.sdk.business.core.carstatus.common.CommonInterceptProcessor

/**
 * Runs the intercept that the server sends when the driver has arrived.
 */
object ArrivedInterceptUtil {
    @JvmStatic
    fun show(model: InterceptModel): Boolean = CommonInterceptProcessor.intercept(InterceptParam(model))
}
