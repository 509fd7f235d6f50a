/*
 * Sends an AiTrackEvent to BusinessTracker under its own event name, after dropping params that
 * have blank keys or null values.
 */
package eh

import com.didi.sdk.business.api.BusinessTracker
import com.didi.sdk.business.core.ai_assistant.model.AiTrackEvent

object AIAssistantCardTrackUtil {

    fun track(event: AiTrackEvent?) {
        // Events with a null or blank name are skipped without reporting.
        val eventName = event?.eventName?.takeIf { it.isNotBlank() } ?: return
        // Blank keys and null values are not reported
        val params = linkedMapOf<String, Any?>().apply {
            event.params.orEmpty().forEach { (key, value) ->
                if (key.isBlank() || value == null) return@forEach
                put(key, value)
            }
        }
        BusinessTracker.getInstance().trackEvent(eventName, params)
    }
}
