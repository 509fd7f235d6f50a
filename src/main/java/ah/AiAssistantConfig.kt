package ah

import com.didichuxing.apollo.sdk.Apollo

/** The AI assistant's remote config. */
object AiAssistantConfig {
    private const val CONFIG = "hhdriver_ai_assistant_config"

    /** How many history dialogues to load: the config's max_num, 20 when unset. */
    fun getHistoryMaxNum(): Int = Apollo.getToggle(CONFIG, false).takeIf { it.allow() }
        ?.experiment?.getParam("max_num", 20) ?: 20
}
