package pe0

import com.didi.sdk.foundation.logger.NaviEngineFactory

/** Tagged log lines for the app's helpers, written through the app logger. */
object Log {
    @JvmStatic
    fun d(tag: String, msg: String) = NaviEngineFactory.getInstance().d(tag, msg)

    @JvmStatic
    fun i(tag: String, msg: String) = NaviEngineFactory.getInstance().i(tag, msg)

    @JvmStatic
    fun w(tag: String, msg: String) = NaviEngineFactory.getInstance().w(tag, msg)

    @JvmStatic
    fun e(tag: String, msg: String) = NaviEngineFactory.getInstance().e(tag, msg)
}
