/*
 * Sends the AI assistant's session requests. Each method builds a request through
 * AgentRequestBuilder, adds its own parameters, and hands the built request and the callback to
 * NetRequestManager.sendRequest, returning whatever that call returns. All methods except
 * switchAssistant use the v2 agent base. The object keeps no state, so session and dialogue ids
 * come only from each call's arguments.
 */
package dh

import ah.AiAssistantConfig
import android.util.Base64
import com.didi.sdk.business.core.ai_assistant.model.AiAskResponse
import com.didi.sdk.business.core.ai_assistant.model.AiFeedbackResponse
import com.didi.sdk.business.core.ai_assistant.model.AiHistoryResponse
import com.didi.sdk.business.core.ai_assistant.model.AiRecommendResponse
import com.didi.sdk.business.core.ai_assistant.model.AiSurveyResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager

object AiAssistantApi {

    /**
     * Each constant is the last path segment placed after the base URL. API_SWITCH contains a
     * slash, so it adds two segments.
     */
    private const val API_RECOMMEND   = "dSessionRecommend"
    private const val API_SURVEY      = "dSessionSurveyTrigger"
    private const val API_HISTORY     = "dSessionDialogueHistoryList"
    private const val API_FEEDBACK    = "dSessionDialogueFeedback"
    private const val API_RESET       = "dSessionReset"
    private const val API_ASK         = "dSessionDialogueAsk"
    private const val API_STOP_ASK    = "dSessionDialogueStopAsk"
    private const val API_SWITCH      = "dAssistantSwitch/index"

    /**
     * Apart from the location parameters that every builder carries, this request adds no
     * parameters of its own.
     */
    fun getRecommend(callback: NetRequestCallback<AiRecommendResponse>?): Any? {
        val builder = AgentRequestBuilder.v2Builder(API_RECOMMEND)
        return NetRequestManager.getInstance().sendRequest(builder.build(), callback)
    }

    fun triggerSurvey(sessionId: String?, callback: NetRequestCallback<AiSurveyResponse>?): Any? {
        val builder = AgentRequestBuilder.v2Builder(API_SURVEY)
            .addQueryParameter("session_id", sessionId)
        return NetRequestManager.getInstance().sendRequest(builder.build(), callback)
    }

    fun getHistory(callback: NetRequestCallback<AiHistoryResponse>?): Any? {
        val builder = AgentRequestBuilder.v2Builder(API_HISTORY)
            .addQueryParameter("max_num", AiAssistantConfig.getHistoryMaxNum())
        return NetRequestManager.getInstance().sendRequest(builder.build(), callback)
    }

    fun sendFeedback(
        dialogueId: String?,
        boxId: String?,
        buttonKey: String?,
        isSelected: Int,
        sessionId: String?,
        callback: NetRequestCallback<AiFeedbackResponse>?
    ): Any? {
        // isSelected is the only non-nullable, non-string argument here; the nullable ids are
        // passed to addQueryParameter unchanged.
        val builder = AgentRequestBuilder.v2Builder(API_FEEDBACK)
            .addQueryParameter("session_id", sessionId)
            .addQueryParameter("dialogue_id", dialogueId)
            .addQueryParameter("box_id", boxId)
            .addQueryParameter("button_key", buttonKey)
            .addQueryParameter("is_selected", isSelected)
        return NetRequestManager.getInstance().sendRequest(builder.build(), callback)
    }

    fun reset(sessionId: String?, callback: NetRequestCallback<BaseNetResponse>?): Any? {
        val builder = AgentRequestBuilder.v2Builder(API_RESET)
            .addQueryParameter("session_id", sessionId)
        return NetRequestManager.getInstance().sendRequest(builder.build(), callback)
    }

    /** Asks by voice: the recorded PCM goes in the body, in Base64. */
    fun ask(sessionId: String?, voice: ByteArray, callback: NetRequestCallback<AiAskResponse>?): Any? {
        // NO_WRAP keeps the encoded voice on one line with no line breaks. The body grows by about
        // a third: a 3000-byte recording becomes 4000 Base64 characters.
        val builder = AgentRequestBuilder.v2Builder(API_ASK)
            .addQueryParameter("session_id", sessionId)
            .addBodyParameters(listOf("voice" to Base64.encodeToString(voice, Base64.NO_WRAP)))
        return NetRequestManager.getInstance().sendRequest(builder.build(), callback)
    }

    fun stopAsk(sessionId: String?, dialogueId: String?, callback: NetRequestCallback<BaseNetResponse>?): Any? {
        // dialogue_id goes in the body rather than the query
        val builder = AgentRequestBuilder.v2Builder(API_STOP_ASK)
            .addQueryParameter("session_id", sessionId)
            .addBodyParameters(listOf("dialogue_id" to (dialogueId ?: "")))
        return NetRequestManager.getInstance().sendRequest(builder.build(), callback)
    }

    fun switchAssistant(
        dataJson: String?,
        sessionId: String?,
        dialogueId: String?,
        callback: NetRequestCallback<BaseNetResponse>?
    ): Any? {
        // This request uses the driver v1 base instead of the agent path. dataJson goes into the
        // query as given, with no encoding done here.
        val builder = AgentRequestBuilder.driverV1Builder(API_SWITCH)
            .addQueryParameter("session_id", sessionId)
            .addQueryParameter("dialogue_id", dialogueId)
            .addQueryParameter("data_json", dataJson)
        return NetRequestManager.getInstance().sendRequest(builder.build(), callback)
    }
}
