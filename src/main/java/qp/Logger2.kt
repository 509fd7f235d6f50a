package qp

import com.didi.sdk.foundation.logger.NaviEngineFactory

/** Tagged log lines: to the app logger, and at info level when systemLog asks for it. */
object Logger2 {
    @JvmStatic
    @JvmOverloads
    fun log(tag: String, msg: String, systemLog: Boolean = false) {
        if (systemLog) NaviEngineFactory.getInstance().i(tag, msg) else NaviEngineFactory.getInstance().d(tag, msg)
    }
}
