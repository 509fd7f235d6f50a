/*
 * Converts the outer map LatLng into the common model LatLng by copying latitude and longitude.
 */
package calvirix

import com.didi.common.map.model.LatLng

class LatLngConverter {
    companion object {
        fun toLatLng( latLng:com.didi.map.outer.model.LatLng):LatLng{
            return LatLng(latLng.latitude,latLng.longitude)

        }


        /**
         * Elements keep their order, and an empty input gives an empty new list.
         */
        fun toLatLngList( latLngs:List<com.didi.map.outer.model.LatLng>):List<LatLng>{
            val result= ArrayList<LatLng>()
            for (value:com.didi.map.outer.model.LatLng in latLngs){
                result.add(toLatLng(value))
            }
            return result
        }

    }

}
