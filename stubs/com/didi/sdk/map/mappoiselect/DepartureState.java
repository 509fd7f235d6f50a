// Stand-in for the map SDK's departure-pick state: the city picked on the map and how often the map was dragged, as the
// address picker's store (yr.SearchLocationStore) holds them.
package com.didi.sdk.map.mappoiselect;

import com.sdk.poibase.model.endInfor.DestinationPointInfo;

import yr.SearchLocationStore;

public class DepartureState {
    private static final DepartureState INSTANCE = new DepartureState();

    public static DepartureState getInstance() {
        return INSTANCE;
    }

    /** Empty while no place is picked or the POI service gave its place no city. */
    public String getSelectedCityId() {
        DestinationPointInfo info = SearchLocationStore.getInstance().destinationInfo;
        return info == null || info.cityId == 0 ? "" : String.valueOf(info.cityId);
    }

    public int getMapDragTimes() {
        return SearchLocationStore.getInstance().getMapDragTimes();
    }
}
