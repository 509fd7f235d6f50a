/*
 * Supplies the current longitude and latitude as doubles, each read through a Context.
 */
package xm;

import android.content.Context;

public interface LocationProvider {

    double getLongitude(Context context);

    double getLatitude(Context context);
}
