package com.didi.map.sdk.assistant.net.action

/** What the assistant's server decided for an utterance: the action, what to say and the tip to keep listening. */
class ActionResult(
    @JvmField val action: String? = null,
    @JvmField val speakText: String? = null,
    @JvmField val keepListenTip: String? = null
)
