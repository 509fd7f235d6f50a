package qp

import com.didi.sdk.foundation.logger.LoggerFacade

/** Key-value storage log lines: to the app logger, at info level when the storage's systemLog asks for it. */
object StorageLog {
    @JvmStatic
    @JvmOverloads
    fun log(tag: String, msg: String, systemLog: Boolean = false) {
        if (systemLog) LoggerFacade.getInstance().i(tag, msg) else LoggerFacade.getInstance().d(tag, msg)
    }
}
