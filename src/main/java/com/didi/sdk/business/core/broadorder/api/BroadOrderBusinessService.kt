package com.didi.sdk.business.core.broadorder.api

import com.didi.sdk.business.core.home.api.PageResolver
import com.didi.sdk.business.core.sfc.home.SfcHomeActivity

/**
 * The broadcast-order module; its resolver names the page of the hitch-ride order cards, whose invites
 * carry the module's touch record.
 */
class BroadOrderBusinessService private constructor() {
    val resolver = PageResolver { if (it?.activity is SfcHomeActivity) PAGE_BROAD_ORDER else null }

    companion object {
        const val PAGE_BROAD_ORDER = "broad_order"
        private val INSTANCE = BroadOrderBusinessService()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
