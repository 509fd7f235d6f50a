package com.didi.map.sdk.assistant.net.action

/** What the assistant's server decided for an utterance: the action, what to say and the tip to keep listening. */
class ActionResult(
    @JvmField val action: String? = null,
    @JvmField val speakText: String? = null,
    @JvmField val keepListenTip: String? = null
) {
    /** Said when the action is not needed (already so); when empty, actionFailTts is said. */
    @JvmField var actionSkipTts: String? = null
    @JvmField var actionFailTts: String? = null
}
