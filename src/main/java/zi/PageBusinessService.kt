package zi

import com.didi.sdk.business.core.home.api.PageResolver

/**
 * The business-page module; it has no pages of its own here, so its resolver names none.
 */
class PageBusinessService private constructor() {
    val resolver = PageResolver { null }

    companion object {
        private val INSTANCE = PageBusinessService()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
