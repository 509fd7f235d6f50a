// Stand-in for the POI search SDK (com.sdk.poibase): the service's answer about a destination.
package com.sdk.poibase.model.endInfor;

import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.poi.FenceInfo;

import java.util.ArrayList;
import java.util.List;

public class DestinationPointInfo {
    public int cityId;
    public String language;
    public String searchId;
    public DestationParkInfor parkInfor;
    public FenceInfo dropOffFenceInfoArray;
    public List<String> geofenceTags;
    public List<RpcPoi> recEndPoints = new ArrayList<>();
    public RpcPoi endPoi;

    public List<RpcPoi> getRecEndPoints() {
        return recEndPoints;
    }

    /** The recommended point to use: the first one. */
    public RpcPoi getBestPoi() {
        return recEndPoints == null || recEndPoints.isEmpty() ? null : recEndPoints.get(0);
    }

    public RpcPoi getEndPoi() {
        return endPoi;
    }
}
