/*
 * Sends info and warning logs to the app logger's shared instance; log is another name for info,
 * and get and instance return the same object.
 */
package app.abi

import com.didi.sdk.foundation.logger.LoggerFacade

/** The ability module's log, through the app logger. */
class AbiLog private constructor() {
    fun i(tag: String, msg: String) = LoggerFacade.getInstance().i(tag, msg)

    fun w(tag: String, msg: String) = LoggerFacade.getInstance().w(tag, msg)

    fun log(tag: String, msg: String) = i(tag, msg)

    companion object {
        private val INSTANCE = AbiLog()

        @JvmStatic
        fun get() = INSTANCE

        @JvmStatic
        fun instance() = INSTANCE
    }
}
