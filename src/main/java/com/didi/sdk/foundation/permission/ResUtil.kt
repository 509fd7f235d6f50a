/*
 * Looks up a string resource through the app context; an id of zero or below yields an empty
 * string.
 */
package com.didi.sdk.foundation.permission

import com.didi.sdk.business.api.AppHolder

internal fun Int.getResString(): String {
    return when {
        this <= 0 -> {
            ""
        }
        else -> {
            AppHolder.getInstance().appContext.getString(this)
        }
    }
}
