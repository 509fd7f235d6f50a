package com.didi.sdk.business.core.ai_assistant.view

/** What a card block renders: the block, the app (element) that fills it and the kind. */
internal data class AiRenderPayload(val blockId: String, val appId: String, val type: String)
