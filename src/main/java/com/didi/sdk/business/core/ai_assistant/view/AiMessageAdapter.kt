package com.didi.sdk.business.core.ai_assistant.view

import com.didi.sdk.business.core.ai_assistant.model.AiMessage

private fun AiMessage.buildMessageKey(index: Int): String {
    // Prefixes keep equal local and box ids from colliding as keys.
    messageId()?.takeIf { it.isNotBlank() }?.let { return "local:$it" }
    boxMessageId()?.takeIf { it.isNotBlank() }?.let { return "box:$it" }
    return "fallback:$index"
}
