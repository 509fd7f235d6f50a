// Stand-in for the POI search SDK (com.sdk.poibase): the parking lines at a destination.
package com.sdk.poibase.model.endInfor;

import java.io.Serializable;

public class DestationParkInfor implements Serializable {
    public String parkLineList;
}
