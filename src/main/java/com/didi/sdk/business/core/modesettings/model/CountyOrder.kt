package com.didi.sdk.business.core.modesettings.model

/**
 * Orders from the county around the driver.
 */
class CountyOrder {
    /** The switch to the county's orders, and the page it opens. */
    class CountyRegion {
        var isShow: Boolean = false
        var countyInfo: CountyInfo? = null
    }

    class CountyInfo {
        var title: String? = null
        var jumpUrl: String? = null
    }
}
