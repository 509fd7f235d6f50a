package com.kf.universal.pay.sdk.method.model;

/** A guide card that offers to sign up for a pay method. */
public class SignGuideModel {
}
