/*
 * Builds the attribute map for a received dispatch message and sends it to BusinessTracker as one
 * event.
 */
package vh

import com.didi.sdk.business.api.BusinessTracker
import com.didi.sdk.tools.utils.TextUtil

object DispatchStatReporter {

    /**
     * 收到消息
     *
     * @param dispatchId            收到消息的dispatch_id
     * @param dispatchStatus        收到消息对应的dispatch_status
     * @param isFilter              是否被过滤
     * @param currentDispatchId     当前的dispatch_id
     * @param currentDispatchStatus 当前dispatch对应的status
     */
    fun reportReceiveMsg(
        dispatchId: String?,
        dispatchStatus: Int?,
        isFilter: Int,
        currentDispatchId: String?,
        currentDispatchStatus: Int?,
    ) {
        // dispatch_id and dispatch_status are always put, even when null. The current_* keys
        // appear only when a value is present, so the event's key set varies.
        val m1 = HashMap<String, Any?>()
        m1["dispatch_id"] = dispatchId
        m1["dispatch_status"] = dispatchStatus
        m1["is_filter"] = isFilter

        // Skipped when TextUtil.isEmpty reports the current dispatch id as empty.
        if (!TextUtil.isEmpty(currentDispatchId)) {
            m1["current_dispatch_id"] = currentDispatchId
        }

        if (currentDispatchStatus != null) {
            m1["current_dispatch_status"] = currentDispatchStatus
        }
        BusinessTracker.getInstance().trackEvent("hh_receive_msg_sw", m1)
    }
}
