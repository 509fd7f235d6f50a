/*
 * Forwards an event id and its attribute map to Omega event tracking.
 */
package sdk

import com.didichuxing.omega.sdk.Omega

object OmegaTracker {

    fun track(eventId: String?, mapTracks: Map<String, Any>) {
        Omega.trackEvent(eventId, mapTracks)
    }

}
