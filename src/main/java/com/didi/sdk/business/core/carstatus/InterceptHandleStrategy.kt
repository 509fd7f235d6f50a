/*
 * Chooses how to present the server's refusal of an online-state change: interceptData wins when
 * present, otherwise the older data fields are used. New intercepts pick by style between an
 * InterceptDialog with one or two buttons and a DialogServiceProvider dialog with a callback for
 * each case. Old ones pick one or two buttons by which URLs are set. Each InterceptDialog gets its
 * listener before show.
 */
package com.didi.sdk.business.core.carstatus

import android.app.Activity
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider.SetOnlineStatusResponse
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider.SetOnlineStatusResponse.InterceptData
import com.didi.sdk.business.view.dialog.InterceptDialog
import com.didi.sdk.tools.utils.TextUtil

/**
 * Shows the intercept that the server answers a change of the online state with, and joins its
 * buttons to the dialog listeners and callbacks of this package.
 */
object InterceptHandleStrategy {

    @JvmStatic
    fun handle(activity: Activity, response: SetOnlineStatusResponse, endOff: Boolean) {
        val intercept = response.interceptData
        if (intercept != null) {
            handleNew(activity, intercept, endOff)
        } else {
            // With neither interceptData nor data, nothing is shown.
            response.data?.let { handleOld(activity, it) }
        }
    }

    private fun handleNew(activity: Activity, data: InterceptData, endOff: Boolean) {
        val dialogService = DialogServiceProvider.getInstance()
        when (data.style) {
            // The system style passes null cancel text and gives its listener only the confirm
            // button.
            InterceptData.STYLE_SYSTEM -> interceptDialog(activity, data.title, data.content, null, data.confirmButton?.text).let {
                it.buttonListener = NewInterceptHandleStrategySystemDialogListener(data.confirmButton, null, activity, it)
                it.show()
            }
            InterceptData.STYLE_ALERT -> interceptDialog(activity, data.title, data.content, data.cancelButton?.text, data.confirmButton?.text).let {
                it.buttonListener = NewInterceptHandleStrategyAlertDialogListener(data.confirmButton, null, activity, it, data.cancelButton)
                it.show()
            }
            InterceptData.STYLE_VIEW -> dialogService.showDialog(activity, data.toDialogInfo(), NewInterceptHandleStrategyInterceptViewCallback())
            else -> if (!endOff) {
                dialogService.showDialog(activity, data.toDialogInfo(), NewInterceptHandleStrategyStartOffCallback())
            } else if (!EndOffInterveneDialog.isDialogShown()) {
                EndOffInterveneDialog.setDialogShown(true)
                dialogService.showDialog(activity, data.toDialogInfo(), NewInterceptHandleStrategyEndOffCallback(data))
            }
        }
    }

    /** Two URLs give a two-button dialog; one URL gives a single button that opens it. */
    private fun handleOld(activity: Activity, data: SetOnlineStatusResponse.SetOnlineStatusData) {
        val hasLeft = !TextUtil.isEmpty(data.left_url)
        val hasRight = !TextUtil.isEmpty(data.right_url)
        if (hasLeft && hasRight) {
            // The dialog's cancel slot gets right_text and its confirm slot gets left_text.
            interceptDialog(activity, data.title, data.content, data.right_text, data.left_text).let {
                it.buttonListener = OldInterceptHandleStrategyDialogListener(data, it, activity)
                it.show()
            }
        } else {
            // With one URL or none, the single button shows right_text when the right URL is set,
            // else left_text; hasRight tells the listener which side it is.
            interceptDialog(activity, data.title, data.content, null, if (hasRight) data.right_text else data.left_text).let {
                it.buttonListener = OldInterceptHandleStrategyInfoDialogListener(hasRight, data, activity, it)
                it.show()
            }
        }
    }

    private fun interceptDialog(activity: Activity, title: String?, content: String?, cancel: String?, confirm: String?) =
        InterceptDialog(activity).apply {
            titleText = title
            message = content
            cancelText = cancel
            confirmText = confirm
        }
}
