package teemolog

import com.didi.sdk.foundation.logger.LoggerFacade

/** Log lines of the weak-network module, through the app logger under "Teemo-<tag>". */
object TeemoLogger {
    @JvmStatic
    fun log(tag: String, content: String) = LoggerFacade.getInstance().i("Teemo-$tag", content)

    @JvmStatic
    fun logError(tag: String, content: String, t: Throwable?) = LoggerFacade.getInstance().logSevere("Teemo-$tag", content, t)
}
