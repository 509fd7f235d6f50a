package com.didi.sdk.business.core.carstatus.api.model

import com.didi.sdk.business.core.carstatus.api.interfaces.IDiFaceVerifyResultCallback

/**
 * An intercept to run, with the extras for the page it opens and the face-verification callback.
 */
class InterceptParam @JvmOverloads constructor(
    val interceptModel: InterceptModel?,
    val extra: Map<String, Any?>? = null,
    val faceVerifyCallback: IDiFaceVerifyResultCallback? = null
)
