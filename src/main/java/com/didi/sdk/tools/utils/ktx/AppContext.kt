package com.didi.sdk.tools.utils.ktx

import android.content.Context
import android.content.res.Resources
import com.peltelin.driver.app.HHDriverApplication

/** The application context, for resource helpers that have no context of their own. */
object AppContext {
    @JvmStatic
    fun get(): Context = HHDriverApplication.getInstance()

    @JvmStatic
    fun getContext(): Context = get()
}

// The property forms that ResourceKtx reads; as extensions they don't clash with getContext().
val AppContext.context: Context get() = get()
val AppContext.resources: Resources get() = get().resources

object StringResUtil {
    @JvmStatic
    fun getString(resId: Int): String = AppContext.get().getString(resId)

    @JvmStatic
    fun formatString(resId: Int, vararg args: Any?): String = AppContext.get().getString(resId, *args)
}
