package com.didi.sdk.business.api;

/** Listeners of the whole app's state, registered with ListenerRegistry. */
public final class AppListener {
    private AppListener() {
    }

    public interface Listener {
        /** The app went to the foreground (true) or to the background (false). */
        void onAppStateChanged(boolean foreground);
    }
}
