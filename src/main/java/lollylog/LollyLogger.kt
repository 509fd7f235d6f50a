package lollylog

import com.didi.sdk.foundation.logger.LoggerFacade

/** Log lines of the HTTP DNS module, through the app logger under "Lolly-<tag>". */
object LollyLogger {
    @JvmStatic
    fun log(tag: String, msg: String) = LoggerFacade.getInstance().i("Lolly-$tag", msg)

    @JvmStatic
    fun error(tag: String, msg: String, t: Throwable?) = LoggerFacade.getInstance().logSevere("Lolly-$tag", msg, t)
}
