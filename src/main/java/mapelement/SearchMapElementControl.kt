package mapelement

import com.didi.common.map.model.LatLng
import com.sdk.address.address.confirm.search.page.map.SearchPoiDataPair

/** The places that the address picker marks on its map. */
class SearchMapElementControl {
    private val shown = LinkedHashMap<String, SearchPoiDataPair>()

    fun showPoiElement(show: Boolean, pair: SearchPoiDataPair) {
        if (show) shown[pair.type] = pair else shown.remove(pair.type)
    }

    /** Positions of the marked places that a best view must keep in sight. */
    fun getBestViewElements(): List<LatLng> = shown.values.mapNotNull { p ->
        p.rpcPoi.base_info?.let { LatLng(it.lat, it.lng) }
    }
}
