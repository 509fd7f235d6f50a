package com.didi.sdk.logging;

/** Whether a logger writes its lines with the date, process and level header. */
public enum HeaderType {
    NONE, FULL
}
