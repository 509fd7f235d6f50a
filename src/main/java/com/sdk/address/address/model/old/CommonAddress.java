/*
 * Holds one address record whose public fields map to JSON keys through Gson's SerializedName
 * annotations. It is built either empty, to be filled by deserialization or by hand, or by copying
 * an Address. getDisplayAddress returns the first non-empty text among address, addressDetail and
 * displayName.
 */
package com.sdk.address.address.model.old;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommonAddress implements Serializable {

    @SerializedName("name") public String name;
    /**
     * When the "area" key is absent from the JSON, cityId keeps this 0 default.
     */
    @SerializedName("area") public int cityId = 0; //城市cityId
    @SerializedName("cityname") public String cityName;
    @SerializedName("to_name") public String displayName;
    @SerializedName("to_address") public String address;
    @SerializedName("addr") public String addressDetail;
    @SerializedName("lat") public double latitude;
    @SerializedName("lng") public double longitude;
    @SerializedName("searchid") public String searchId;
    @SerializedName("srctag") public String srcTag;
    @SerializedName("uid") public String uid;

    /**
     * Gson uses this no-arg constructor when present, so field initializers such as cityId's run
     * on deserialization.
     */
    public CommonAddress() {
    }

    /**
     * 获得展示地址
     * 依次取 address、addressDetail，都为空时取 displayName
     */
    public String getDisplayAddress() {
        // TextUtils.isEmpty treats null and "" alike. For example, address "" with addressDetail
        // "X" returns "X". The result is null when all three are empty or null.
        if (!TextUtils.isEmpty(address)) {
            return address;
        }
        if (!TextUtils.isEmpty(addressDetail)) {
            return addressDetail;
        }
        return getDisplayName();
    }

    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String toString() {
        return "CommonAddressResult{" +
                "cityId=" + cityId +
                ", cityName='" + cityName + '\'' +
                ", name='" + name + '\'' +
                ", displayName='" + displayName + '\'' +
                ", address='" + address + '\'' +
                ", addressDetail='" + addressDetail + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", uid=" + uid +
                ", searchid=" + searchId +
                ", srctag=" + srcTag +
                '}';
    }

    public CommonAddress(Address address) {
        // A null Address leaves cityId at 0, coordinates at 0.0 and strings null.
        if (address != null) {
            this.cityId = address.cityId;
            this.cityName = address.cityName;
            this.displayName = address.getDisplayName();
            this.address = address.getAddress();
            // Both address and addressDetail take the value of getAddress().
            this.addressDetail = address.getAddress();
            this.latitude = address.latitude;
            this.longitude = address.longitude;
            this.searchId = address.searchId;
            this.srcTag = address.srcTag;
            this.uid = address.uid;
        }
    }
}
