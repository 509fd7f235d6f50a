package com.sdk.address.address.confirm.search

import com.sdk.poibase.model.RpcPoi

/** The address page that the picker works for: its mode, and where a confirmed place goes. */
interface DepartureAddressSetter {
    fun isMapChooseMode(): Boolean

    fun isListExpanded(): Boolean

    fun setDepartureAddress(poi: RpcPoi?)
}
