// Stand-in for the POI search SDK (com.sdk.poibase): a drop-off fence.
package com.sdk.poibase.model.poi;

import java.io.Serializable;

public class FenceInfo implements Serializable {
    public String fenceId;
}
