package f6

import android.view.View
import android.view.ViewGroup

object ViewUtils {
    /** Takes the view off its parent, if it has one. */
    @JvmStatic
    fun detach(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }
}
