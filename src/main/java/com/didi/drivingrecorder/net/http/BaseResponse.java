package com.didi.drivingrecorder.net.http;

/** The common part of a driving-recorder server reply: code 0 is success, msg tells why not. */
public class BaseResponse {
    public int code;
    public String msg;
}
