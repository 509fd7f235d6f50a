// Stand-in for the POI search SDK (com.sdk.poibase): extra display data of a place.
package com.sdk.poibase.model;

import com.sdk.poibase.model.startpoint.StartBubbleInfo;

import java.io.Serializable;

public class RpcPoiExtendInfo implements Serializable {
    public StartBubbleInfo dropOffBubbleInfo;
}
