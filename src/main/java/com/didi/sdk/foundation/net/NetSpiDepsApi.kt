/*
 * Static helpers through which networking code logs, reads storage items and fetches app settings
 * from the init callback held by NetRequestManager. The logger and storage object are looked up
 * lazily on first use and then reused. Settings are read from the callback on every call, so a
 * callback set later is seen. With no callback, getters return null and setTipsMsg does nothing.
 */
package com.didi.sdk.foundation.net

import android.content.Context
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.FeatureManager
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

class NetSpiDepsApi {
    companion object {

        /**
         * Shared by all four log methods.
         */
        private val logger by lazy { AppLogger.getInstance() }

        /**
         * JvmOverloads gives Java callers a message-only form that passes a null throwable.
         */
        @JvmStatic
        @JvmOverloads
        fun logDebug(msg: String?, throwable: Throwable? = null) {
            logger.d(msg, throwable)
        }

        private val kvStorage by lazy {
            FeatureManager.getInstance()
        }

        @JvmStatic
        fun getStorageItem(name: String) = kvStorage.getStorageItem(name)

        @JvmStatic
        @JvmOverloads
        fun logInfo(msg: String?, throwable: Throwable? = null) {
            logger.i(msg, throwable)
        }

        @JvmStatic
        fun getPages(): List<String>? {
            return NetRequestManager.getInstance().getInitCallBack()?.getPages();
        }

        @JvmStatic
        fun setTipsMsg(tipsMsg: String?) {
            NetRequestManager.getInstance().getInitCallBack()?.setTipsMsg(tipsMsg)

        }

        @JvmStatic
        @JvmOverloads
        fun logWarn(msg: String?, throwable: Throwable? = null) {
            logger.w(msg, throwable)
        }

        @JvmStatic
        @JvmOverloads
        fun logError(msg: String?, throwable: Throwable? = null) {
            logger.e(msg, throwable)
        }

        @JvmStatic
        fun getBaseUrl(): String? {
            return NetRequestManager.getInstance().getInitCallBack()?.getBaseUrl()

        }


        @JvmStatic
        fun isDebuggable(): Boolean {
            // A missing callback yields false, so callers get a plain Boolean.
            return NetRequestManager.getInstance().getInitCallBack()?.isDebuggable()
                ?: false
        }

        @JvmStatic
        fun getAppContext(): Context? {
            return NetRequestManager.getInstance().getInitCallBack()?.getAppContext()
        }

    }
}
