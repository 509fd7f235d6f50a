/*
 * Dialog and pop-notice data for a dispatch message. The dialog text arrives as a string, read
 * through hookInfo(), and an ExceptionInfo turns into a DialogServiceProvider.DialogInfo for
 * showing.
 */
package com.didi.sdk.business.core.dispatch.model

import com.didi.sdk.business.api.DialogServiceProvider

/** A dispatch DMC message: a dialog (hookInfo, JSON of ExceptionInfo) and a pop notice. */
class DispatchDmcData {

    /**
     * hookInfo is a private constructor property, so other code reads it only through hookInfo().
     */
    class Data(private val hookInfo: String? = null, val popInfo: PopInfo? = null) {
        fun hookInfo(): String? = hookInfo
    }

    class ExceptionInfo(
        val title: String? = null,
        val content: String? = null,
        val button: List<DialogServiceProvider.DialogInfo.DialogButtonInfo>? = null
    ) {
        /**
         * Builds a new DialogInfo and sets its title, content and button list from this object's
         * values.
         */
        fun toDialogInfo(): DialogServiceProvider.DialogInfo = DialogServiceProvider.DialogInfo().also {
            it.title = title
            it.content = content
            it.button = button
        }
    }

    class PopInfo(val title: String? = null, private val content: String? = null) {
        fun content(): String? = content
    }
}
