// Stand-in for the POI search SDK (com.sdk.poibase): what a destination request asks about.
package com.sdk.poibase.model.endInfor;

import com.sdk.poibase.model.RpcPoiBaseInfo;

public class DestinationPointParam {
    public int productid;
    public String accKey;
    public int accessKeyId;
    public String token;
    public String callerId;
    public String passengerId;
    public int requesterType;
    public String requestSourceType;
    public String coordinateType;
    public RpcPoiBaseInfo currentAddress;
    public float userLocAccuracy;
    public String userLocProvider;
    public RpcPoiBaseInfo searchTargetAddress;
    public RpcPoiBaseInfo preChooseStartPoi;
    public RpcPoiBaseInfo preChooseDestationPoi;
}
