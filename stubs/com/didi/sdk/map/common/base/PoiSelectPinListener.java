// Stand-in for the map SDK's POI-pick part (com.didi.sdk.map.common.base): what a pin on the map reports.
package com.didi.sdk.map.common.base;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.base.model.CommonAddressResult;

public interface PoiSelectPinListener {
    void onAddressSuccess(CommonAddressResult commonAddressResult);

    void onAddressFetched(CommonAddressResult address);

    void onPinLocationChanged(LatLng pinLocation, String coType);

    void onFetchAddress(LatLng latLng, String op);
}
