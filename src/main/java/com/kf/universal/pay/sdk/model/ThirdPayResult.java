package com.kf.universal.pay.sdk.model;

/** The outcome of a third-party payment. */
public enum ThirdPayResult {
    PAY_SUCCESS, PAY_FAIL, PAY_CANCEL
}
