/*
 * Stores the driver's home and company addresses as Gson JSON in private SharedPreferences, and
 * tells registered listeners after each set or clear. getInstance hands out one instance per
 * application context. Listeners register through the Notifier returned by getHomeCompanyNotifier.
 * Each write is saved before it is notified, and apply updates the in-memory preferences at once,
 * so a listener that reads back inside its callback sees the new value.
 */
package homecompany

import android.content.Context
import com.google.gson.Gson
import com.sdk.poibase.model.RpcPoi
import java.util.concurrent.CopyOnWriteArrayList

/** The driver's home and company addresses, kept on the device, and who hears of their changes. */
class HomeCompanyManager private constructor(private val appContext: Context) {

    /**
     * Listeners sit on a copy-on-write list, so one may register or unregister while a
     * notification is running without breaking the loop. register skips null and any listener that
     * is already present.
     */
    class Notifier {
        private val listeners = CopyOnWriteArrayList<HomeCompanyChangedListener>()

        fun register(listener: HomeCompanyChangedListener?) {
            if (listener != null && !listeners.contains(listener)) listeners.add(listener)
        }

        fun unregister(listener: HomeCompanyChangedListener?) {
            listeners.remove(listener)
        }

        /**
         * Calls the event on each listener in registration order, on the caller's thread.
         */
        internal fun notify(event: (HomeCompanyChangedListener) -> Unit) = listeners.forEach(event)
    }

    private val prefs = appContext.getSharedPreferences("home_company", Context.MODE_PRIVATE)
    private val gson = Gson()
    private val notifier = Notifier()

    fun getHomeCompanyNotifier(): Notifier = notifier

    fun getHome(): RpcPoi? = read(KEY_HOME)

    fun getCompany(): RpcPoi? = read(KEY_COMPANY)

    fun setHome(poi: RpcPoi) {
        prefs.edit().putString(KEY_HOME, gson.toJson(poi)).apply()
        notifier.notify { it.onHomeChanged(poi) }
    }

    fun setCompany(poi: RpcPoi) {
        prefs.edit().putString(KEY_COMPANY, gson.toJson(poi)).apply()
        notifier.notify { it.onCompanyChanged(poi) }
    }

    fun clearHome() {
        prefs.edit().remove(KEY_HOME).apply()
        notifier.notify { it.onHomeCleared() }
    }

    fun clearCompany() {
        prefs.edit().remove(KEY_COMPANY).apply()
        notifier.notify { it.onCompanyCleared() }
    }

    /**
     * A key that was never set, or was cleared, reads as null.
     */
    private fun read(key: String): RpcPoi? = prefs.getString(key, null)?.let { gson.fromJson(it, RpcPoi::class.java) }

    companion object {
        private const val KEY_HOME = "home"
        private const val KEY_COMPANY = "company"

        @Volatile
        private var instance: HomeCompanyManager? = null

        @JvmStatic
        fun getInstance(context: Context): HomeCompanyManager = synchronized(this) {
            // One per application, so a new application (as each test makes) gets a fresh one.
            instance?.takeIf { it.appContext === context.applicationContext }
                ?: HomeCompanyManager(context.applicationContext).also { instance = it }
        }
    }
}
