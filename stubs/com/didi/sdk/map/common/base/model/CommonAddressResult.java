// Stand-in for the map SDK's POI-pick part (com.didi.sdk.map.common.base): the place that a pin points at, with the places around it.
package com.didi.sdk.map.common.base.model;

import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.poi.FenceInfo;

import java.util.ArrayList;
import java.util.List;

public class CommonAddressResult {
    private final RpcPoi rpcPoi;
    private final boolean isRecommendAddress;
    private final String displayName;
    private List<RpcPoi> poiList = new ArrayList<>();
    private String operation;
    private String source;
    private String sourceTag;
    private String language;
    private List<String> geofenceTags;
    private List<RpcPoi> recEndPoints;
    private FenceInfo fenceInfo;
    private RpcPoi endPoi;

    public CommonAddressResult(RpcPoi rpcPoi, boolean isRecommendAddress, String displayName) {
        this.rpcPoi = rpcPoi;
        this.isRecommendAddress = isRecommendAddress;
        this.displayName = displayName;
    }

    public RpcPoi getRpcPoi() {
        return rpcPoi;
    }

    public RpcPoi getAddress() {
        return rpcPoi;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean isRecommendAddress() {
        return isRecommendAddress;
    }

    public List<RpcPoi> getPoiList() {
        return poiList;
    }

    public void setPoiList(List<RpcPoi> poiList) {
        this.poiList = poiList;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public List<String> getGeofenceTags() {
        return geofenceTags;
    }

    public void setGeofenceTags(List<String> geofenceTags) {
        this.geofenceTags = geofenceTags;
    }

    public void setRecEndPoints(List<RpcPoi> recEndPoints) {
        this.recEndPoints = recEndPoints;
    }

    public void setFenceInfo(FenceInfo fenceInfo) {
        this.fenceInfo = fenceInfo;
    }

    public void setEndPoi(RpcPoi endPoi) {
        this.endPoi = endPoi;
    }

    @Override
    public String toString() {
        return "CommonAddressResult{" + displayName + ", op=" + operation + ", source=" + source + "}";
    }
}
