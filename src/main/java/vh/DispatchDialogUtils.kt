/*
 * Turns dispatch DMC message data into dialogs and shows them. parseDialogInfo reads the hook info
 * JSON from the message body as an ExceptionInfo and converts it to a DialogInfo. showDialog can
 * then pass that DialogInfo to the business dialog service. showPopInfo separately shows a
 * PopDialog through DialogManager.
 */
package vh

import android.content.Context
import android.text.TextUtils

import androidx.fragment.app.FragmentManager

import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.core.dispatch.R
import com.didi.sdk.business.core.dispatch.model.DispatchDmcData
import com.didi.sdk.business.view.DialogManager
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import sh.PopDialog
import tg.DmcMessage
import tu.CollectionUtils as Utils

object DispatchDialogUtils {

    /**
     * Returns null when hook info is null or empty, or when the JSON is malformed. A malformed
     * value is only logged, not thrown.
     */
    fun parseDialogInfo(dmcMsg: DmcMessage<DispatchDmcData.Data>): DialogServiceProvider.DialogInfo? {
        var dialogInfo: DialogServiceProvider.DialogInfo? = null
        try {
            if (!TextUtils.isEmpty(dmcMsg.msgBody?.hookInfo())) {
                dialogInfo = Gson().fromJson(dmcMsg.msgBody?.hookInfo(), DispatchDmcData.ExceptionInfo::class.java).toDialogInfo()
            }
        } catch (e: JsonSyntaxException) {
            AppLogger.getInstance().error("DispatchDialogUtils", "解析DMC HookInfo失败")
        }

        return dialogInfo
    }

    fun showPopInfo(supportFragmentManager: FragmentManager, context: Context, popInfo: DispatchDmcData.PopInfo?) {
        // Nothing is shown when popInfo is null or its content is empty.
        if (popInfo != null && !TextUtils.isEmpty(popInfo.content())) {
            val popDialog = PopDialog(context, popInfo)
            DialogManager.getInstance().show(supportFragmentManager, popDialog, 0)
        }
    }

    fun showDialog(context: Context, hookInfo: DialogServiceProvider.DialogInfo?) {
        // A dialog without a title is dropped silently.
        if (hookInfo == null || TextUtils.isEmpty(hookInfo.title)) {
            return
        }
        // Without buttons, add a single highlighted "know" button
        if (Utils.isEmpty(hookInfo.button)) {
            val list = ArrayList<DialogServiceProvider.DialogInfo.DialogButtonInfo>()
            val dialogButtonInfo = DialogServiceProvider.DialogInfo.DialogButtonInfo()
            dialogButtonInfo.text = context.getString(R.string.hh_dispatch_know)
            dialogButtonInfo.is_highlight = true
            dialogButtonInfo.type = 2
            list.add(dialogButtonInfo)
            // This replaces the list on the caller's hookInfo object, so later users of that
            // object also see the added button.
            hookInfo.button = list
        }
        BusinessApi.getDialogService().showDialog(context, hookInfo)
    }
}
