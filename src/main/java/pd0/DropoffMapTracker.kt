/*
 * Reports analytics events for the drop-off map page and the suggestion tips bar through
 * Omega.trackEvent. Every method in the companion object keeps no state. Each one builds a new
 * HashMap of parameters from a PoiSelectParam and its own arguments, then sends it under one fixed
 * event name. Nullable strings are replaced by an empty string, so every key a method writes is
 * present even when its value is missing. The methods need no particular call order.
 */
package pd0

import com.didichuxing.omega.sdk.Omega
import com.sdk.poibase.PoiSelectParam

class DropoffMapTracker {

    companion object {
        @JvmStatic
        val DROPOFF_MAP_PAGE_TYPE_DRAG = 3 //拖拽目的地选址页
        @JvmStatic
        val DROPOFF_MAP_PAGE_TYPE_POINT = 2 //落客点展示地图

        fun trackPageEnter(
            param: PoiSelectParam<*, *>
        ) {
            val params = HashMap<String, Any?>()
            // If the user-info callback or its uid is missing, passenger_id is sent as an empty
            // string rather than null. The methods below repeat this fallback.
            params["passenger_id"] = param.getUserInfoCallback?.uid ?: ""
            Omega.trackEvent("map_wyc_select_dropoff_map_page_en", params)
        }

        fun clickDropoffMove(
            param: PoiSelectParam<*, *>,

            pinCurrentDropoffId: String?,
            pinCurrentDropoffName: String?,
            currentCardOptNum: String?,
            moveReason: String?,
            absorbType: String?,
            searchId: String?
        ) {
            val params = HashMap<String, Any?>()
            params["passenger_id"] = param.getUserInfoCallback?.uid ?: ""
            // Every argument here is nullable and falls back to an empty string, so this event
            // always carries all eight keys.
            params["caller_id"] = param.callerId ?: ""
            params["pin_current_dropoff_id"] = pinCurrentDropoffId ?: ""
            params["pin_current_dropoff_name"] = pinCurrentDropoffName ?: ""
            params["current_card_opt_num"] = currentCardOptNum ?: ""
            params["move_reason"] = moveReason ?: ""
            params["absorb_type"] = absorbType ?: ""
            params["searchid"] = searchId ?: ""
            Omega.trackEvent(
                "map_wyc_select_dropoff_map_page_dropoff_move_ck",
                params
            )
        }

        fun clickPoi(
            param: PoiSelectParam<*, *>,

            dropoffMapPageType: Int,
            clickType: Int,

            poiId: String?,
            poiName: String?,

            query: String?,
            searchId: String?
        ) {
            val params = HashMap<String, Any?>()
            params["passenger_id"] = param.getUserInfoCallback?.uid ?: ""
            // Both Int codes are stored as numbers, not strings, unlike the text fields around
            // them.
            params["dropoff_map_page_type"] = dropoffMapPageType
            params["click_type"] = clickType

            params["poi_id"] = poiId ?: ""
            params["poi_name"] = poiName ?: ""

            params["query"] = query ?: ""
            params["searchid"] = searchId ?: ""
            Omega.trackEvent(
                "map_wyc_select_dropoff_map_page_poi_ck",
                params
            )
        }

        fun clickDropoffConfirm(
            param: PoiSelectParam<*, *>,

            dropoffMapPageType: Int,

            poiId: String?,
            poiName: String?,
            dropoffId: String,
            dropoffName: String,

            searchId: String?

        ) {
            val params = HashMap<String, Any?>()
            params["passenger_id"] = param.getUserInfoCallback?.uid ?: ""
            params["dropoff_map_page_type"] = dropoffMapPageType

            params["poi_id"] = poiId ?: ""
            params["poi_name"] = poiName ?: ""

            // dropoffId and dropoffName are non-null parameters, so they are stored without the
            // empty-string fallback used for the other values.
            params["dropoff_id"] = dropoffId
            params["dropoff_name"] = dropoffName

            params["searchid"] = searchId ?: ""
            Omega.trackEvent(
                "map_wyc_select_dropoff_map_page_dropoff_confirm_ck",
                params
            )
        }

        /**
         * Unlike the other methods, param may be null here; in that case passenger_id is an empty
         * string.
         */
        fun trackPageDuration(param: PoiSelectParam<*, *>?, pubPageDuration: Long) {
            val params = HashMap<String, Any?>()
            params["passenger_id"] = param?.getUserInfoCallback?.uid ?: ""
            // Dividing by the Float 1000f makes the value a Float, so 2500 is sent as 2.5 and 750
            // as 0.75.
            params["pub_page_duration"] = pubPageDuration / (1000f)
            Omega.trackEvent(
                "map_wyc_select_dropoff_map_page_ex",
                params
            )
        }

        fun clickSugTipsBar(param: PoiSelectParam<*, *>, searchId: String?) {
            val params = HashMap<String, Any?>()
            // address type: 1 origin, 2 destination, 5 waypoint
            when (param.addressType) {
                1 -> {
                    params.put("page_id", "indvpickup")
                }
                2 -> {
                    params.put("page_id", "indvdestination")
                }
                5 -> {
                    params.put("page_id", "waypoint")
                }
            }

            // An addressType other than 1, 2 or 5 matches no branch, so the event is sent without
            // any page_id key.
            params.put("entrance_page_id", param.entrancePageId ?: "")
            // This event writes the user id under the passager_id key, not the passenger_id key
            // used by the drop-off map events above.
            params.put("passager_id", param.getUserInfoCallback?.uid ?: "")
            params.put("searchid", searchId ?: "")
            Omega.trackEvent("map_wyc_sug_tipsbar_ck", params)
        }

        fun showSugTipsBar(
            param: PoiSelectParam<*, *>,
            searchId: String?,
            isHaveSearchButton: Boolean
        ) {
            val params = HashMap<String, Any?>()
            // address type: 1 origin, 2 destination, 5 waypoint
            when (param.addressType) {
                1 -> {
                    params.put("page_id", "indvpickup")
                }
                2 -> {
                    params.put("page_id", "indvdestination")
                }
                5 -> {
                    params.put("page_id", "waypoint")
                }
            }

            // The page_id mapping is the same as in clickSugTipsBar; other address types leave
            // page_id out.
            params.put("entrance_page_id", param.entrancePageId ?: "")
            params.put("passager_id", param.getUserInfoCallback?.uid ?: "")
            // The flag is sent as the number 1 or 0, not as a Boolean.
            params.put("is_have_search_button", if(isHaveSearchButton) 1 else 0)
            params.put("searchid", searchId ?: "")
            Omega.trackEvent("map_wyc_sug_tipsbar_sw", params)

        }

    }
}
