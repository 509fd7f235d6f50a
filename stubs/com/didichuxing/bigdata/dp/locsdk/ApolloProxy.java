// Stand-in for the location SDK's remote switches: read from the remote-config stand-in.
package com.didichuxing.bigdata.dp.locsdk;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

public final class ApolloProxy {
    private ApolloProxy() {
    }

    /** The area that fixes must lie in; isAllow is false (any area) when the toggle is off. */
    public static class RestrictLatLngArea {
        public boolean isAllow;
        public double min_longitude;
        public double max_longitude;
        public double min_latitude;
        public double max_latitude;
        public int omage_percent;
    }

    public static RestrictLatLngArea getRestrictLatLngArea() {
        RestrictLatLngArea area = new RestrictLatLngArea();
        IToggle toggle = Apollo.getToggle("locsdk_restrict_latlng_area");
        IExperiment params = toggle.getExperiment();
        if (toggle.allow() && params != null) {
            area.isAllow = true;
            area.min_longitude = params.getParam("min_longitude", -180.0);
            area.max_longitude = params.getParam("max_longitude", 180.0);
            area.min_latitude = params.getParam("min_latitude", -90.0);
            area.max_latitude = params.getParam("max_latitude", 90.0);
            area.omage_percent = params.getParam("omega_percent", 0);
        }
        return area;
    }
}
