package com.didi.map.sdk.assistant.orange;

/** The navigation side that a presenter talks to: the current position, the mic refusal and status changes. */
public interface NaviDelegate {

    void onPermissionDenied();

    Latlng getCurrentLocation();

    void onStatusChanged(int status);
}
