package com.sdk.address.address.confirm.search.page.map

import com.sdk.poibase.model.RpcPoi

/** A place shown on the picker's map, with the kind of marker it gets. */
class SearchPoiDataPair(val rpcPoi: RpcPoi, val type: String) {
    companion object {
        @JvmStatic
        fun createSearchPoiDataPair(rpcPoi: RpcPoi, type: String) = SearchPoiDataPair(rpcPoi, type)
    }
}
