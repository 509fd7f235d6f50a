package com.didi.sdk.business.core.orderselector.api

import com.didi.sdk.business.core.home.api.PageResolver
import com.didi.sdk.business.core.orderselector.view.instant_list.InstantOrderListFragment

/**
 * The order selector module; its resolver names the order list page.
 */
class OrderSelectorBusinessService private constructor() {
    val resolver = PageResolver { if (it is InstantOrderListFragment) PAGE_ORDER_SELECTOR else null }

    companion object {
        const val PAGE_ORDER_SELECTOR = "order_selector"
        private val INSTANCE = OrderSelectorBusinessService()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
