package com.kf.universal.pay.sdk.method.model;

/** What the server prepared for a payment, per method. */
public class PrepayInfo {
    public MonthPayModel monthPayParams;
    public UnionPayModel unionPayParams;
}
