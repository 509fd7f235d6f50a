/*
 * Forwards the app's activity pause and resume events to the listeners added here, and ignores the
 * other lifecycle events. attach must run before any event can arrive. It may run again, and it
 * re-hooks only when AppHolder's app has changed.
 */
package lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.didi.sdk.business.api.AppHolder
import java.util.concurrent.CopyOnWriteArrayList

/** Hands the app's activity pauses and resumes to its listeners; [attach] hooks it to the app once. */
object ActivityMonitor : Application.ActivityLifecycleCallbacks {
    private val listeners = CopyOnWriteArrayList<ActivityCallbacks.Listener>()
    private var app: Application? = null

    @JvmStatic
    @Synchronized
    fun attach(): ActivityMonitor {
        val current = AppHolder.getInstance().app
        // A null app, or the app that is already hooked, leaves things as they are. The old app is
        // unhooked first so that it stops feeding this monitor.
        if (current != null && current !== app) {
            app?.unregisterActivityLifecycleCallbacks(this)
            current.registerActivityLifecycleCallbacks(this)
            app = current
        }
        return this
    }

    fun addListener(listener: ActivityCallbacks.Listener) {
        // addIfAbsent keeps a listener from being called twice for one event.
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: ActivityCallbacks.Listener) {
        listeners.remove(listener)
    }

    override fun onActivityResumed(activity: Activity) = listeners.forEach { it.onActivityResumed(activity) }
    override fun onActivityPaused(activity: Activity) = listeners.forEach { it.onActivityPaused(activity) }
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
