package com.peltelin.driver.order_serving.serving.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/**
 * The protected number to call the passenger of an order through.
 */
public class NGetVirtualPhoneResponse extends BaseNetResponse {
    public Data data;

    public static class Data {
        @SerializedName("phone")
        public String mPhone;
    }
}
