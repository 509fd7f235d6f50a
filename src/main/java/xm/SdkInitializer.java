/*
 * Performs initialization of a component using the supplied Android Context.
 */
package xm;

import android.content.Context;

public interface SdkInitializer {
    void init(Context context);
}
