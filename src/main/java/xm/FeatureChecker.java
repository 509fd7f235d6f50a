/*
 * Reports whether a feature is supported, judged through an Android Context.
 */
package xm;

import android.content.Context;

public interface FeatureChecker {
    boolean isSupported(Context context);
}
