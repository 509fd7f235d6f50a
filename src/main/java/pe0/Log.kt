package pe0

import com.didi.sdk.foundation.logger.LoggerFacade

/** Tagged log lines for the app's helpers, written through the app logger. */
object Log {
    @JvmStatic
    fun d(tag: String, msg: String) = LoggerFacade.getInstance().d(tag, msg)

    @JvmStatic
    fun i(tag: String, msg: String) = LoggerFacade.getInstance().i(tag, msg)

    @JvmStatic
    fun w(tag: String, msg: String) = LoggerFacade.getInstance().w(tag, msg)

    @JvmStatic
    fun e(tag: String, msg: String) = LoggerFacade.getInstance().e(tag, msg)
}
