/*
 * Returns a "text" payload tagged with the block id, or null when either id is blank or the
 * element isn't text.
 */
package com.didi.sdk.business.core.ai_assistant.view

import com.didi.sdk.business.core.ai_assistant.model.AiElement

internal fun AiElement.createTextRenderPayload(blockId: String?): AiRenderPayload? {
    if (blockId.isNullOrBlank()) return null

    val elementId = elementId()?.takeIf { it.isNotBlank() } ?: return null
    if (renderType() != "text") return null
    return AiRenderPayload(
        blockId = blockId,
        appId = elementId,
        type = "text"
    )
}
