// Stand-in for the POI search SDK (com.sdk.poibase): what the address picker is asked to pick.
package com.sdk.poibase;

import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.io.Serializable;

public class PoiSelectParam<T1, T2> implements Serializable, Cloneable {
    /** A place as one end of the trip. */
    public static class PoiPair implements Serializable {
        public RpcPoi rpcPoi;

        public PoiPair(RpcPoi rpcPoi) {
            this.rpcPoi = rpcPoi;
        }

        public boolean isRpcPoiValid() {
            return rpcPoi != null && rpcPoi.isBaseInfoValid();
        }
    }

    /** Tells who the picker works for. */
    public interface UserInfoCallback {
        String getUid();
    }

    /** 1 origin, 2 destination, 5 waypoint. */
    public int addressType;
    public String callerId;
    public String entrancePageId;
    public UserInfoCallback getUserInfoCallback;
    public RpcPoiBaseInfo searchTargetAddress;
    public PoiPair startPoiAddressPair;
    public PoiPair endPoiAddressPair;

    public boolean hasEndPoi() {
        return endPoiAddressPair != null && endPoiAddressPair.rpcPoi != null;
    }

    @Override
    public PoiSelectParam<T1, T2> clone() {
        try {
            @SuppressWarnings("unchecked")
            PoiSelectParam<T1, T2> copy = (PoiSelectParam<T1, T2>) super.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
