// Stand-in for the walking-navigation line SDK's point value.
package com.didi.sdk.walknavigationline.model;

public class DoubleGeo {
    public double lat;
    public double lng;

    public DoubleGeo(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
