/*
 * Gson maps this record, taking each field's JSON key from its SerializedName. For example, the
 * key area fills cityId, and lat and lng fill the coordinates. Only the display name and the
 * address have getters.
 */
package com.sdk.address.address.model.old;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** An address as the older address API returns it. */
public class Address implements Serializable {
    @SerializedName("area") public int cityId;
    @SerializedName("cityname") public String cityName;
    @SerializedName("displayname") public String displayName;
    @SerializedName("address") public String address;
    /**
     * Primitives: a missing lat or lng leaves 0.0, never null.
     */
    @SerializedName("lat") public double latitude;
    @SerializedName("lng") public double longitude;
    @SerializedName("searchid") public String searchId;
    @SerializedName("srctag") public String srcTag;
    @SerializedName("uid") public String uid;

    public String getDisplayName() {
        return displayName;
    }

    public String getAddress() {
        return address;
    }
}
