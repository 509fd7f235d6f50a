package com.didi.drivingrecorder.net.http;

/** A reply that carries a data object. */
public class DataResponse<T> extends BaseResponse {
    public T data;
}
