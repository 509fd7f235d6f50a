package os;

import com.sdk.poibase.model.RpcPoi;

/** A place shown on the map; one without a name yet is refreshed to get it. */
public class PoiModel {
    private final RpcPoi poi;
    private final Runnable refresher;

    public PoiModel(RpcPoi poi, Runnable refresher) {
        this.poi = poi;
        this.refresher = refresher;
    }

    public RpcPoi getPoi() {
        return poi;
    }

    public boolean shouldRefresh() {
        return poi != null && !poi.isBaseInfoValid();
    }

    public void refresh() {
        refresher.run();
    }
}
