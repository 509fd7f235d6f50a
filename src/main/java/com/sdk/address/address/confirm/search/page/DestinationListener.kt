package com.sdk.address.address.confirm.search.page

import com.sdk.address.address.confirm.search.DepartureAddressSetter
import com.sdk.address.address.confirm.search.widget.SearchBottomLayout
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.RpcPoi

/** Hands the confirm card's events to the map page and the address page. */
class DestinationListener(
    private val searchView: DepartureAddressSetter,
    private val param: PoiSelectParam<*, *>,
    private val page: MapSearchPoiPage,
    private val card: SearchBottomLayout
) : SearchBottomLayout.DestinationListener {
    override fun onSlide(offset: Float) {}

    override fun onConfirm(poi: RpcPoi?) {
        searchView.setDepartureAddress(poi)
    }

    override fun onStateChanged(oldState: Int, newState: Int, cardHeight: Int) {
        page.postPaddingAnimation()
    }

    override fun onItemClick(poi: RpcPoi?) {
        if (poi != null) page.showPoi(poi, "click_card_list_poi")
    }
}
