// Stand-in for the map SDK's departure-pick state: the city picked on the map and how often the map was dragged.
package com.didi.sdk.map.mappoiselect;

public class DepartureState {
    private static final DepartureState INSTANCE = new DepartureState();

    private final String selectedCityId = "";
    private final int mapDragTimes = 0;

    public static DepartureState getInstance() {
        return INSTANCE;
    }

    public String getSelectedCityId() {
        return selectedCityId;
    }

    public int getMapDragTimes() {
        return mapDragTimes;
    }
}
