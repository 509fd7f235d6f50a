/*
 * Yields a device identifier string, resolved through an Android Context.
 */
package xm;

import android.content.Context;

public interface IdProvider {
    String getDeviceId(Context context);
}
