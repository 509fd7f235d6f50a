/*
 * Sends one Omega event when a place is picked in the address picker.
 */
package searchpoi

import com.didichuxing.omega.sdk.Omega
import com.sdk.poibase.PoiSelectParam

/** Analytics of the address picker. */
object SearchPoiTracker {
    @JvmStatic
    fun trackPoiSelected(param: PoiSelectParam<*, *>?, poiId: String?, displayName: String?, index: String,
                         operation: String?, source: String?, searchId: String?) {
        // Null ids, names and other fields are sent as null map values; index is passed on as the
        // string given.
        Omega.trackEvent("map_poi_select_ck", mapOf("poi_id" to poiId, "displayname" to displayName, "index" to index,
                "operation" to operation, "source" to source, "search_id" to searchId))
    }
}
