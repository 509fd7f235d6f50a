package searchpoi

import android.content.Context
import com.didi.common.map.model.LatLng
import com.didi.sdk.map.common.base.model.CommonAddressResult
import com.sdk.address.R
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.RpcPoiBaseInfo

/** Builds a result for a pin position that no address was found for. */
object FallbackAddressBuilder {
    @JvmStatic
    fun build(context: Context, isDrag: Boolean, latLng: LatLng, op: String, sugRecPoi: RpcPoi?): CommonAddressResult {
        // A suggested place at the very same position keeps its own name.
        val sug = sugRecPoi?.base_info
        val poi = if (sug != null && sug.lat == latLng.latitude && sug.lng == latLng.longitude) {
            sugRecPoi
        } else {
            RpcPoi(RpcPoiBaseInfo().apply {
                poi_id = "rgeo_${latLng.latitude}_${latLng.longitude}"
                displayname = context.getString(R.string.poi_pin_position)
                lat = latLng.latitude
                lng = latLng.longitude
            })
        }
        return CommonAddressResult(poi, false, poi.base_info.displayname).apply {
            operation = op
            source = if (isDrag) "drag" else "none"
            poiList = listOf(poi)
        }
    }
}
