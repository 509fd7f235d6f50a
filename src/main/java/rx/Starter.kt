package rx

import android.content.Context

/** Starts the ability module: keeps the app context for its helpers. */
object Starter {
    @Volatile
    var appContext: Context? = null
        private set

    @JvmStatic
    fun start(context: Context) {
        appContext = context.applicationContext
    }
}
