/*
 * Declares one no-argument callback that signals some status has changed.
 */
package com.didi.map.sdk.assistant.business;

public interface StatusListener {

    /**
     * 状态改变时候的回调
     */
    void onStatusChanged();
}
