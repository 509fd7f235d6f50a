/*
 * Reports AI assistant dialog actions to BusinessTracker, with each public method using one fixed
 * event ID. sessionParams builds the session_id field, and dialogParams adds dialogue_id for
 * events tied to a message. Callers add their own fields with map plus. Every report goes through
 * trackEvent, which copies the entries into a fresh ordered map. The object keeps no mutable
 * state, so the calls need no order.
 */
package eh

import com.didi.sdk.business.api.BusinessTracker
import com.didi.sdk.business.core.ai_assistant.model.AiFeedbackButton
import com.didi.sdk.business.core.ai_assistant.model.AiMessage
import com.didi.sdk.business.core.ai_assistant.model.AiSurveyOption

/**
 * AI 助手相关 Omega 埋点统一出口。
 */
object AIAssistantOmegaUtil {

    /**
     * Fail reason for failures found locally. It is also the default failReason for retry clicks,
     * so a caller with no server code reports -1.
     */
    const val FAIL_REASON_LOCAL = -1
    private const val EVENT_PAGE_SHOW = "hh_ai_dialog_pg_sw"
    private const val EVENT_SEND_CLICK = "hh_ai_dialog_send_ck"
    private const val EVENT_MIC_CLICK = "hh_ai_dialog_mic_ck"
    private const val EVENT_SPEAKER_CLICK = "hh_ai_dialog_speaker_ck"
    private const val EVENT_DELETE_CLICK = "hh_ai_dialog_delete_ck"
    private const val EVENT_FEEDBACK_CLICK = "hh_ai_dialog_feedback_ck"
    private const val EVENT_REPLY_FAIL_SHOW = "hh_ai_dialog_reply_fail_sw"
    private const val EVENT_REPLY_FAIL_RETRY = "hh_ai_dialog_reply_fail_retry_ck"
    private const val EVENT_SURVEY_SHOW = "hh_ai_dialog_comment_popup_sw"
    private const val EVENT_SURVEY_CLICK = "hh_ai_dialog_comment_popup_ck"
    private const val EVENT_SURVEY_CLOSE = "hh_ai_dialog_comment_popup_close_ck"

    fun trackPageShow(sessionId: String?) {
        trackEvent(EVENT_PAGE_SHOW, sessionParams(sessionId))
    }

    fun trackSendClick(sessionId: String?) {
        trackEvent(EVENT_SEND_CLICK, sessionParams(sessionId))
    }

    fun trackMicClick(hasPermission: Boolean, sessionId: String?) {
        // Permission is sent as an integer flag. For example, trackMicClick(true, null) reports
        // session_id "" and is_per_mic 1.
        trackEvent(EVENT_MIC_CLICK, sessionParams(sessionId) + mapOf("is_per_mic" to if (hasPermission) 1 else 0))
    }

    fun trackSpeakerClick(enabled: Boolean, sessionId: String?) {
        // Speaker state is sent as the string on or off, not as a boolean.
        trackEvent(EVENT_SPEAKER_CLICK, sessionParams(sessionId) + mapOf("status" to if (enabled) "on" else "off"))
    }

    fun trackDeleteClick(sessionId: String?) {
        trackEvent(EVENT_DELETE_CLICK, sessionParams(sessionId))
    }

    fun trackFeedbackClick(message: AiMessage, button: AiFeedbackButton, sessionId: String?) {
        trackEvent(
            EVENT_FEEDBACK_CLICK,
            dialogParams(message, sessionId) + mapOf("feedback" to (button.value ?: ""))
        )
    }

    fun trackReplyFailShow(message: AiMessage?, failReason: Int, sessionId: String?) {
        trackEvent(
            EVENT_REPLY_FAIL_SHOW,
            dialogParams(message, sessionId) + mapOf("fail_reason" to failReason)
        )
    }

    fun trackReplyFailRetry(
        message: AiMessage?,
        sessionId: String?,
        failReason: Int = FAIL_REASON_LOCAL
    ) {
        trackEvent(
            EVENT_REPLY_FAIL_RETRY,
            dialogParams(message, sessionId) + mapOf("fail_reason" to failReason)
        )
    }

    fun trackCommentPopupShow(sessionId: String?) {
        trackEvent(EVENT_SURVEY_SHOW, sessionParams(sessionId))
    }

    fun trackCommentPopupClick(option: AiSurveyOption, sessionId: String?) {
        // Choosing a preset option and typing a free comment both report the same click event.
        // Only the comment text differs, and null is sent as an empty string.
        reportCommentPopupClick(option.content ?: "", sessionId)
    }

    fun trackCommentPopupComment(comment: String?, sessionId: String?) {
        reportCommentPopupClick(comment ?: "", sessionId)
    }

    fun trackCommentPopupClose(sessionId: String?) {
        trackEvent(EVENT_SURVEY_CLOSE, sessionParams(sessionId))
    }

    private fun reportCommentPopupClick(comment: String, sessionId: String?) {
        trackEvent(
            EVENT_SURVEY_CLICK,
            sessionParams(sessionId) + mapOf("comment" to comment)
        )
    }

    private fun sessionParams(sessionId: String?): MutableMap<String, Any?> {
        // A null session ID becomes an empty string, so trackEvent's null filter never drops
        // session_id.
        return mutableMapOf("session_id" to sessionId.orEmpty())
    }

    private fun dialogParams(message: AiMessage?, sessionId: String?): MutableMap<String, Any?> {
        // With a null message, dialogue_id is sent as an empty string instead of being left out.
        return mutableMapOf(
            "session_id" to sessionId.orEmpty(),
            "dialogue_id" to message?.dialogueId.orEmpty()
        )
    }

    // Blank keys and null values are not reported
    private fun trackEvent(eventId: String, params: Map<String, Any?> = emptyMap()) {
        // A linked map keeps the callers' key order in the report.
        val reportParams = linkedMapOf<String, Any?>()
        params.forEach { (key, value) ->
            if (key.isBlank() || value == null) return@forEach
            reportParams[key] = value
        }
        BusinessTracker.getInstance().trackEvent(eventId, reportParams)
    }
}
