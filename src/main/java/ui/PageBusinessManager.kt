package ui

import com.didi.sdk.business.core.home.api.PageResolver

/**
 * The page-business manager; it has no pages of its own here, so its resolver names none.
 */
class PageBusinessManager private constructor() {
    val resolver = PageResolver { null }

    companion object {
        private val INSTANCE = PageBusinessManager()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
