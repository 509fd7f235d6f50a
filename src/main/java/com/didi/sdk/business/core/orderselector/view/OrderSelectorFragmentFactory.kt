/*
 * Builds the fragment for an order tab by looking the tab type up in a lazily built map of
 * creators. Only HH_SELECTOR has an entry, so other tabs get null.
 */
package com.didi.sdk.business.core.orderselector.view

import androidx.fragment.app.Fragment
import com.didi.sdk.business.core.orderselector.constants.OrderTabType
import com.didi.sdk.business.core.orderselector.view.instant_list.InstantOrderListFragment

class OrderSelectorFragmentFactory {

    interface Creator {
        fun create(): Fragment
    }

    private val factories by lazy {
        mapOf(
            OrderTabType.HH_SELECTOR to object : Creator {
                override fun create(): InstantOrderListFragment {
                    return InstantOrderListFragment()
                }

            }
        )
    }

    /**
     * Each call constructs a new InstantOrderListFragment, and nothing is cached between calls.
     */
    fun create(tabType: OrderTabType): InstantOrderListFragment? {
        return factories[tabType]?.create()
    }
}
