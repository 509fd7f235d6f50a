// Stand-in for the POI search SDK (com.sdk.poibase): a place's id, name and position.
package com.sdk.poibase.model;

import java.io.Serializable;

public class RpcPoiBaseInfo implements Serializable {
    public String poi_id;
    public String displayname;
    public String address;
    public double lat;
    public double lng;
    public int city_id;
    public String specialPoiTag;
}
