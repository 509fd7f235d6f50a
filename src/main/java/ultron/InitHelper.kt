package ultron

import android.content.Context
import com.didichuxing.apollo.sdk.Apollo

/** Whether the loader may init off the main thread: the "async_init" param of the ultron toggle. */
object InitHelper {
    @JvmStatic
    fun isEnabled(context: Context): Boolean {
        val toggle = Apollo.getToggle("app_ultron_so")
        return toggle.allow() && toggle.experiment.getParam("async_init", 0) == 1
    }
}
