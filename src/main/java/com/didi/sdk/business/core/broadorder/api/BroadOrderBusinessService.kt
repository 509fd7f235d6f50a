package com.didi.sdk.business.core.broadorder.api

import com.didi.sdk.business.core.home.api.PageResolver

/**
 * The broadcast-order module; it has no pages of its own here, so its resolver names none.
 */
class BroadOrderBusinessService private constructor() {
    val resolver = PageResolver { null }

    companion object {
        private val INSTANCE = BroadOrderBusinessService()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
