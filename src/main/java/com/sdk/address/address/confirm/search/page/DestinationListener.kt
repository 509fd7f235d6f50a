package com.sdk.address.address.confirm.search.page

import com.sdk.address.address.confirm.search.DepartureAddressSetter
import com.sdk.address.address.confirm.search.widget.SearchBottomLayout
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.RpcPoi
import pd0.DropoffMapTracker

/** Hands the confirm card's events to the map page and the address page, reporting the confirm and the pick. */
class DestinationListener(
    private val searchView: DepartureAddressSetter,
    private val param: PoiSelectParam<*, *>,
    private val page: MapSearchPoiPage,
    private val card: SearchBottomLayout
) : SearchBottomLayout.DestinationListener {
    override fun onSlide(offset: Float) {}

    override fun onConfirm(poi: RpcPoi?) {
        if (poi != null) {
            val id = poi.base_info?.poi_id.orEmpty()
            val name = poi.base_info?.displayname.orEmpty()
            DropoffMapTracker.clickDropoffConfirm(param, page.getBottomCardType(), id, name, id, name, poi.searchId)
        }
        searchView.setDepartureAddress(poi)
    }

    override fun onStateChanged(oldState: Int, newState: Int, cardHeight: Int) {
        page.postPaddingAnimation()
    }

    override fun onItemClick(poi: RpcPoi?) {
        if (poi == null) return
        DropoffMapTracker.clickPoi(param, page.getBottomCardType(), CLICK_CARD_LIST_POI, poi.base_info?.poi_id,
            poi.base_info?.displayname, null, poi.searchId)
        page.showPoi(poi, "click_card_list_poi")
    }

    companion object {
        /** The click type of a place picked from the confirm card's list. */
        const val CLICK_CARD_LIST_POI = 1
    }
}
