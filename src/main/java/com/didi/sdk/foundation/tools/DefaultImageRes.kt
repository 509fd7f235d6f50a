package com.didi.sdk.foundation.tools

import com.peltelin.driver.R

/** The image shown while a picture loads, or when it has none. */
object DefaultImageRes {
    @JvmStatic
    val placeholderRes: Int = R.drawable.core_rest_image_placeholder
}
