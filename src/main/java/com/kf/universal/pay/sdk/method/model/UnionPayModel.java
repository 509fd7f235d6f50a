package com.kf.universal.pay.sdk.method.model;

/** UnionPay order data: the order info that the UnionPay SDK is started with. */
public class UnionPayModel {
    public String orderInfo;
}
