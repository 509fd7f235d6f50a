package com.didi.sdk.business.core.ai_assistant.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** Replies of the AI assistant's calls (AiAssistantApi). */
class AiRecommendResponse : BaseNetResponse()

class AiSurveyResponse : BaseNetResponse()

class AiHistoryResponse : BaseNetResponse()

class AiFeedbackResponse : BaseNetResponse()

/** The reply to a question asked by voice: the assistant's message. */
class AiAskResponse : BaseNetResponse() {
    var data: AiMessage? = null
}

/**
 * A message in the AI assistant's dialogue: its local id, the server's box id and its dialogue, its
 * text, and the tracking event its card carries.
 */
class AiMessage(
    @SerializedName("message_id") private val messageId: String? = null,
    @SerializedName("box_id") private val boxMessageId: String? = null,
    @SerializedName("dialogue_id") val dialogueId: String? = null,
    val content: String? = null,
    @SerializedName("track_event") val trackEvent: AiTrackEvent? = null
) {
    fun messageId() = messageId

    fun boxMessageId() = boxMessageId
}

/** A part of a message's card, rendered by its type ("text", ...). */
class AiElement(
    @SerializedName("element_id") private val elementId: String? = null,
    @SerializedName("render_type") private val renderType: String? = null
) {
    fun elementId() = elementId

    fun renderType() = renderType
}

class AiFeedbackButton(val value: String? = null)

class AiSurveyOption(val content: String? = null)

/** A tracking event that the server puts on a card. */
class AiTrackEvent(
    @SerializedName("event_name") val eventName: String? = null,
    val params: Map<String, Any?>? = null
)
