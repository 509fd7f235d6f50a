package com.kf.universal.pay.sdk.method.model;

/** Month-pay order data, as the JSON text that the month-pay SDK reads. */
public class MonthPayModel {
    public String jsonString;
}
