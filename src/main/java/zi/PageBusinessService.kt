package zi

import com.didi.sdk.business.core.home.api.PageResolver
import com.didi.sdk.business.core.home.component.widgets.banner.HomePopupWebViewThreeFourthsFragment
import gi.SideBarFragment

/**
 * The home page's own pages: its resolver names the side bar and the H5 popup sheet.
 */
class PageBusinessService private constructor() {
    val resolver = PageResolver {
        when (it) {
            is SideBarFragment -> PAGE_SIDE_BAR
            is HomePopupWebViewThreeFourthsFragment -> PAGE_HOME_POPUP
            else -> null
        }
    }

    companion object {
        const val PAGE_SIDE_BAR = "side_bar"
        const val PAGE_HOME_POPUP = "home_popup"
        private val INSTANCE = PageBusinessService()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
