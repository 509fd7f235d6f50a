/*
 * Resolves the view model for an order tab through a lazily built map from tab type to creator.
 * Only HH_SELECTOR is mapped, and create returns null for any other tab.
 */
package com.didi.sdk.business.core.orderselector.view

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.didi.sdk.business.core.orderselector.constants.OrderTabType
import com.didi.sdk.business.core.orderselector.view.instant_list.InstantOrderListViewModel

class OrderSelectorViewModelFactory {

    interface Creator {
        fun create(owner: ViewModelStoreOwner): OrderSelectorActivity.SelectorViewModel?
    }

    private val factories by lazy {
        mapOf(
            OrderTabType.HH_SELECTOR to object : Creator {
                override fun create(owner: ViewModelStoreOwner): InstantOrderListViewModel {
                    // ViewModelProvider gives back the instance already held in the owner's
                    // ViewModelStore, if there is one. Repeated calls with the same owner
                    // therefore share one InstantOrderListViewModel.
                    return ViewModelProvider(owner).get(InstantOrderListViewModel::class.java)
                }

            }
        )
    }

    fun create(tabType: OrderTabType, owner: ViewModelStoreOwner):InstantOrderListViewModel?  {
        return factories[tabType]?.create(owner)
    }
}
