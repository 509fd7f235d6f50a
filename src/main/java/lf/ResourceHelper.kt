package lf

import android.content.Context

/** Strings of the detection pages, from the app's resources. */
object ResourceHelper {
    private var context: Context? = null

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
    }

    @JvmStatic
    fun getString(id: Int): String = context?.getString(id) ?: ""
}
