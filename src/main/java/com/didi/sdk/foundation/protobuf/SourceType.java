package com.didi.sdk.foundation.protobuf;

/** Which app a request to the map services comes from. */
public enum SourceType {
    SourceTypeHonghu
}
