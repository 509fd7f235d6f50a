package tr;

import android.content.Context;

import com.didi.common.map.Map;
import com.sdk.poibase.model.RpcPoi;

/** Who asks an address search and for what product, and the map it runs on. */
public class SearchParam {
    public Context context;
    public Map map;
    public int productId;
    public String accKey;
    public int accessKeyId;
    public String token;
    public String callerId;
    public String passengerId;
    public RpcPoi startPoi;
    public RpcPoi defaultEndPoi;
    public boolean specialPoiTag;
    /** The POI service's base URL; the backend host when null. */
    public String requestConfig;

    public Context getContext() {
        return context;
    }

    public Map getMap() {
        return map;
    }

    public int getProductId() {
        return productId;
    }

    public String getAccKey() {
        return accKey;
    }

    public String getToken() {
        return token;
    }

    public String getCallerId() {
        return callerId;
    }

    public String getPassengerId() {
        return passengerId;
    }

    public RpcPoi getStartPoi() {
        return startPoi;
    }

    public RpcPoi getDefaultEndPoi() {
        return defaultEndPoi;
    }

    public boolean needSpecialPoiTag() {
        return specialPoiTag;
    }

    public String getRequestConfig() {
        return requestConfig;
    }
}
