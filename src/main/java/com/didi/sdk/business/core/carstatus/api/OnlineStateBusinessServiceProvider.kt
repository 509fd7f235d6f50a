package com.didi.sdk.business.core.carstatus.api

import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.foundation.net.BaseNetResponse

/**
 * The driver's online state (listening for orders): start off (go online) and end off (go offline),
 * with the server's answer to either.
 */
interface OnlineStateBusinessServiceProvider {
    fun isOnline(): Boolean
    fun startOff()
    fun endOff(params: EndOffParams)

    class EndOffParams {
        /** false when the driver has already confirmed ending off, so the server does not intervene again */
        var intervene = true

        companion object {
            @JvmStatic
            fun build(): EndOffParams = EndOffParams().apply { intervene = false }
        }
    }

    /** The answer to a change of the online state: the new state, or an intercept to show. */
    class SetOnlineStatusResponse : BaseNetResponse() {
        var data: SetOnlineStatusData? = null
        var interceptData: InterceptData? = null

        /** The old form of an intercept: a dialog whose left and right buttons open URLs. */
        class SetOnlineStatusData {
            var online_status = 0
            var title: String? = null
            var content: String? = null
            var left_text: String? = null
            var left_url: String = ""
            var right_text: String? = null
            var right_url: String = ""
        }

        /**
         * The new form: a dialog of the given style; type 1 ends off when the driver confirms.
         */
        class InterceptData {
            var type = 0
            var style = STYLE_PROMPT
            var title: String? = null
            var content: String? = null
            var confirmButton: DialogServiceProvider.DialogInfo.DialogButtonInfo? = null
            var cancelButton: DialogServiceProvider.DialogInfo.DialogButtonInfo? = null

            fun toDialogInfo(): DialogServiceProvider.DialogInfo = DialogServiceProvider.DialogInfo.Builder()
                .setTitle(title).setContent(content).setCancelable(false).apply {
                    cancelButton?.let { addButton(it.apply { type = DialogServiceProvider.BUTTON_CANCEL }) }
                    confirmButton?.let { setPositiveButton(it.apply { type = DialogServiceProvider.BUTTON_CONFIRM }) }
                }.build()

            companion object {
                const val STYLE_PROMPT = 0
                const val STYLE_SYSTEM = 1
                const val STYLE_ALERT = 2
                const val STYLE_VIEW = 3
            }
        }
    }
}
