// Stand-in for the map SDK's POI-pick part (com.didi.sdk.map.common.base): the place that a pin points at, with the places around it.
package com.didi.sdk.map.common.base.model;

import com.sdk.poibase.model.RpcPoi;

import java.util.ArrayList;
import java.util.List;

public class CommonAddressResult {
    private final RpcPoi rpcPoi;
    private final boolean isRecommendAddress;
    private final String displayName;
    private List<RpcPoi> poiList = new ArrayList<>();
    private String operation;
    private String source;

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

    @Override
    public String toString() {
        return "CommonAddressResult{" + displayName + ", op=" + operation + ", source=" + source + "}";
    }
}
