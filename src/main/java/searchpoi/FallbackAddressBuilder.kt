package searchpoi

import android.content.Context
import com.didi.common.map.model.LatLng
import com.didi.sdk.map.common.base.model.CommonAddressResult
import com.sdk.address.R
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.RpcPoiBaseInfo
import rs.PoiUtils

/** Builds a result for a pin position that no address was found for. */
object FallbackAddressBuilder {
    @JvmStatic
    fun build(context: Context, isDrag: Boolean, latLng: LatLng, op: String, sugRecPoi: RpcPoi?): CommonAddressResult {
        val pin = RpcPoi(RpcPoiBaseInfo().apply {
            poi_id = "rgeo_${latLng.latitude}_${latLng.longitude}"
            displayname = context.getString(R.string.poi_pin_position)
            lat = latLng.latitude
            lng = latLng.longitude
        })
        // A suggested place at the very same position keeps its own name.
        val poi = if (sugRecPoi?.base_info != null && PoiUtils.isSamePoiLocation(sugRecPoi, pin)) sugRecPoi else pin
        return CommonAddressResult(poi, false, poi.base_info.displayname).apply {
            operation = op
            source = if (isDrag) "drag" else "none"
            poiList = listOf(poi)
        }
    }
}
