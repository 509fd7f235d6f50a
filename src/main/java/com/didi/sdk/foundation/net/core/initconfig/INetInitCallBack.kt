package com.didi.sdk.foundation.net.core.initconfig

import android.content.Context

/** What the app hands the net layer at init (read through NetSpiDepsApi). */
interface INetInitCallBack {
    fun getPages(): List<String>?

    fun setTipsMsg(tipsMsg: String?)

    fun getBaseUrl(): String?

    fun isDebuggable(): Boolean

    fun getAppContext(): Context?
}
