// Stand-in for the POI search SDK (com.sdk.poibase): a place as the POI service returns it.
package com.sdk.poibase.model;

import java.io.Serializable;

public class RpcPoi implements Serializable {
    public RpcPoiBaseInfo base_info;
    public RpcPoiExtendInfo extend_info;
    public String searchId;
    public long curTimeMills;

    public RpcPoi() {
    }

    public RpcPoi(RpcPoiBaseInfo baseInfo) {
        this.base_info = baseInfo;
    }

    /** A place is usable when it has a name and a position other than 0,0. */
    public boolean isBaseInfoValid() {
        return base_info != null && base_info.displayname != null && !base_info.displayname.isEmpty()
                && (base_info.lat != 0 || base_info.lng != 0);
    }
}
