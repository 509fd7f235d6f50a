package com.didi.sdk.foundation.permission

import com.didi.sdk.business.api.BusinessServiceLocator

internal fun Int.getResString(): String {
    return when {
        // Zero or negative ids return an empty string and skip the resource lookup.
        this <= 0 -> {
            ""
        }
        else -> {
            BusinessServiceLocator.getInstance().appContext.getString(this)
        }
    }
}
