/*
 * Opens the order selector on its single tab. On a first creation the tab's fragment is put into
 * the container, and on every creation the tab's view model is asked for the list as an entry
 * pull. When a factory returns null, its step is skipped.
 */
package com.didi.sdk.business.core.orderselector.view

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.core.orderselector.constants.OrderTabType
import com.didi.sdk.business.core.orderselector.constants.OperationType
import com.didi.sdk.business.core.orderselector.constants.RequestScene
import com.peltelin.driver.R
import selection.SelectorParams

/**
 * The order selector page: the tab's order list, built by the order selector's factories.
 */
class OrderSelectorActivity : FragmentActivity() {

    /** What a tab's list is loaded through. */
    interface SelectorViewModel {
        fun refresh(params: SelectorParams)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.order_selector_activity)
        val tab = OrderTabType.HH_SELECTOR
        // A restored activity gets its fragment back from the fragment manager, so replacing it
        // again would throw away the restored one.
        if (savedInstanceState == null) {
            OrderSelectorFragmentFactory().create(tab)?.let {
                supportFragmentManager.beginTransaction().replace(R.id.order_selector_container, it).commitNow()
            }
        }
        OrderSelectorViewModelFactory().create(tab, this)?.refresh(SelectorParams(RequestScene.ENTER, OperationType.PULL))
    }
}
