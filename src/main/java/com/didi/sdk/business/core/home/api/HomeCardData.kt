package com.didi.sdk.business.core.home.api

import com.didi.sdk.business.core.home.model.HomePageInfo

/**
 * The cards of the home list, built from the home response.
 */
object HomeCardData {
    const val TYPE_BANNER = 11

    /** One card: its type picks the view holder, its data is what the holder binds. */
    class ItemData(val type: Int, val data: Any?)

    /** The cards of a response, in list order; a card the response lacks is left out. */
    @JvmStatic
    fun from(info: HomePageInfo?): List<ItemData> {
        val items = ArrayList<ItemData>()
        info?.data?.bannerInfo?.takeIf { !it.banners.isNullOrEmpty() }?.let { items.add(ItemData(TYPE_BANNER, it)) }
        return items
    }
}
