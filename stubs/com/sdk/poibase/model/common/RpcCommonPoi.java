// Stand-in for the POI search SDK (com.sdk.poibase): a saved place (home or company).
package com.sdk.poibase.model.common;

import java.io.Serializable;

public class RpcCommonPoi implements Serializable {
    public String displayName;
    public String address;
    public double latitude;
    public double longitude;
}
