package v20

import com.didi.sdk.foundation.logger.NaviEngineFactory

/** Log lines of the package download module, through the app logger. */
object LogUtils {
    private const val TAG = "PkgDownload"

    @JvmStatic
    fun d(msg: String) = NaviEngineFactory.getInstance().d(TAG, msg)

    @JvmStatic
    fun e(msg: String, t: Throwable?) = NaviEngineFactory.getInstance().logSevere(TAG, msg, t)
}
