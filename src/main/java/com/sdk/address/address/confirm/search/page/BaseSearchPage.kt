package com.sdk.address.address.confirm.search.page

import com.didi.common.map.Map
import com.sdk.address.address.confirm.search.DepartureAddressSetter
import com.sdk.poibase.PoiSelectParam
import mapelement.SearchMapElementControl

/** A page of the address picker over its map: shown, hidden and destroyed by the host. */
abstract class BaseSearchPage(
    protected val mMap: Map,
    protected val mPoiSelectParam: PoiSelectParam<*, *>,
    protected val searchView: DepartureAddressSetter,
    elementControl: SearchMapElementControl?
) {
    protected val searchMapElementControl: SearchMapElementControl = elementControl ?: SearchMapElementControl()

    /** Bottom map padding while the page shows, above the card's resting place. */
    protected open val mapPaddingBottom: Int = 0

    var isShowing = false
        private set

    protected fun setMapPadding(bottom: Int, logoBottom: Int) {
        val p = mMap.padding
        mMap.setPadding(p.left, p.top, p.right, bottom)
    }

    open fun onStart() {}

    open fun onShow(isAnimDelay: Boolean) {
        isShowing = true
        onEnterPage()
    }

    open fun onHide() {
        isShowing = false
    }

    open fun onStop() {}

    open fun onDestroy() {
        isShowing = false
    }

    abstract fun onEnterPage()

    abstract fun getBottomCardType(): Int

    abstract fun getPageId(): String
}
