package fusion.page

import android.view.View

/** A page of the web container: its view, the URL it was opened with, and the extras the container keeps for it. */
interface FusionPage {
    fun getView(): View

    fun getOriginalUrl(): String?

    fun getExtraData(key: String): Any?
}
