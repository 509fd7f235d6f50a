package com.didi.sdk.business.core.orderselector.api

import com.didi.sdk.business.core.home.api.PageResolver
import app.orderselector.marker.SelectorMarker

/**
 * The order selector module; its resolver names the order selector's pages (those marked SelectorMarker).
 */
class OrderSelectorBusinessService private constructor() {
    val resolver = PageResolver { if (it is SelectorMarker) PAGE_ORDER_SELECTOR else null }

    companion object {
        const val PAGE_ORDER_SELECTOR = "order_selector"
        private val INSTANCE = OrderSelectorBusinessService()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
