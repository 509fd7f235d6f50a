package v20

import com.didi.sdk.foundation.logger.LoggerFacade

/** Log lines of the package download module, through the app logger. */
object LogUtils {
    private const val TAG = "PkgDownload"

    @JvmStatic
    fun d(msg: String) = LoggerFacade.getInstance().d(TAG, msg)

    @JvmStatic
    fun e(msg: String, t: Throwable?) = LoggerFacade.getInstance().logSevere(TAG, msg, t)
}
