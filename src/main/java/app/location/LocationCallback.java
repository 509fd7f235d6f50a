package app.location;

import android.location.Location;

/** Receives the provider's corrected fixes. */
public interface LocationCallback {
    void onLocationChanged(Location location);
}
