package com.didi.sdk.business.core.home.model

import com.didi.sdk.foundation.net.BaseNetResponse

/**
 * The server's home response: the cards of the home list.
 */
class HomePageInfo : BaseNetResponse() {
    var data: Data? = null

    class Data {
        var bannerInfo: BannerInfo? = null
    }

    /** The banner card: its carousel items and their style. */
    class BannerInfo {
        var banners: ArrayList<HomeRewardInfo.Carousel.Item>? = null
        var displayStyle: HomeRewardInfo.Carousel.Style? = null
    }
}
