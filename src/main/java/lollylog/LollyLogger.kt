package lollylog

import com.didi.sdk.foundation.logger.NaviEngineFactory

/** Log lines of the HTTP DNS module, through the app logger under "Lolly-<tag>". */
object LollyLogger {
    @JvmStatic
    fun log(tag: String, msg: String) = NaviEngineFactory.getInstance().i("Lolly-$tag", msg)

    @JvmStatic
    fun error(tag: String, msg: String, t: Throwable?) = NaviEngineFactory.getInstance().logSevere("Lolly-$tag", msg, t)
}
