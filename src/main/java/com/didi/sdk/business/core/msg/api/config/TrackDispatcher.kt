package com.didi.sdk.business.core.msg.api.config

object TrackDispatcher {

    /**
     * With no delegate set, track calls are dropped silently.
     */
    var trackDelegate: TrackDelegate? = null

    /**
     * Forwards the name and params unchanged to the delegate.
     */
    fun track(name: String, params: MutableMap<String, Any?>?) {
        trackDelegate?.track(name, params)
    }

    interface TrackDelegate {

        fun track(name: String, params: MutableMap<String, Any?>?)
    }
}
