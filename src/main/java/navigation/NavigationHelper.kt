package navigation

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.AppHolder
import com.didi.sdk.business.api.MapServiceProvider
import android.content.ActivityNotFoundException

/** Starts navigation to a place in the device's map app. */
class NavigationHelper private constructor() {
    companion object {
        private val instance = NavigationHelper()

        @JvmStatic
        fun getInstance() = instance
    }

    /** False when there is no place, no context or no app to navigate with. */
    fun startNavigation(activity: FragmentActivity?, navInfo: MapServiceProvider.NavInfo?): Boolean {
        navInfo ?: return false
        val context = activity ?: AppHolder.getInstance().appContext ?: return false
        val uri = Uri.parse("geo:${navInfo.lat},${navInfo.lng}?q=${navInfo.lat},${navInfo.lng}(${Uri.encode(navInfo.name ?: "")})")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        if (activity == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }
}
