package lifecycle

import android.app.Activity

/** What a listener of [ActivityMonitor] hears. */
interface ActivityCallbacks {
    interface Listener {
        fun onActivityPaused(activity: Activity?)
        fun onActivityResumed(activity: Activity?)
    }
}
