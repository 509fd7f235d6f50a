package com.didi.nav.sdk.common.navigation;

/**
 * The navigation screen's contract: the listener of the route that the view shows, and the view's
 * click listener.
 */
public interface DiDiNavigationContract {

    /** Told about the route that the navigation view shows; the view keeps it for its subclasses. */
    interface RouteListener {
    }

    interface ViewContract {
        /** Told about clicks on the navigation view's buttons. */
        interface ClickListener {
        }
    }
}
