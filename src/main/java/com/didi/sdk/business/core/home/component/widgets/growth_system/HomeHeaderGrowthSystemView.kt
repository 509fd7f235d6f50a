package com.didi.sdk.business.core.home.component.widgets.growth_system

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The home header's growth-system block; a RefreshEvent on EventBus asks the home page to refresh it. */
class HomeHeaderGrowthSystemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /** Posted when a sheet over the home page closes. */
    class RefreshEvent
}
