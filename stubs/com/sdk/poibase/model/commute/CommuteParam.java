// Stand-in for the POI search SDK (com.sdk.poibase): the commute settings sent to the server.
package com.sdk.poibase.model.commute;

import com.sdk.poibase.AddressParam;

public class CommuteParam implements Cloneable {
    public int city_id;
    public String token;
    public String uid;
    public String toHomeTime;
    public String toWorkTime;
    /** 1 on, 0 off, -1 unchanged. */
    public int commute_push_switch = -1;

    public static CommuteParam getCommuteParam(AddressParam<?, ?> addressParam) {
        CommuteParam param = new CommuteParam();
        if (addressParam != null) {
            param.city_id = addressParam.city_id;
            param.token = addressParam.token;
            param.uid = addressParam.uid;
        }
        return param;
    }

    @Override
    public CommuteParam clone() {
        try {
            return (CommuteParam) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
