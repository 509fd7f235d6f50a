/*
 * Copies name, address and coordinates from an RpcPoi's base_info into a new RpcCommonPoi; a null
 * poi or missing base_info gives null.
 */
package com.sdk.address.util

import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.common.RpcCommonPoi

object CommonPoiConverter {
    @JvmStatic
    fun toRpcCommonPoi(poi: RpcPoi?): RpcCommonPoi? {
        val info = poi?.base_info ?: return null
        return RpcCommonPoi().apply {
            displayName = info.displayname
            address = info.address
            latitude = info.lat
            longitude = info.lng
        }
    }
}
