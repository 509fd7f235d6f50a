// Stand-in for the fused-location SDK's native callback bridge: it holds the listener that the
// native fusion (JniUtils) hands its fused fixes to.
package com.didi.flp.v3.jni;

import com.didichuxing.bigdata.dp.locsdk.common.DLocation;

public final class NativeUtils {
    private static volatile FuseLocListener4Native listener;

    private NativeUtils() {
    }

    public interface FuseLocListener4Native {
        void onFuseLocChanged(DLocation location);
    }

    public static void setFuseLocNativeListener(FuseLocListener4Native l) {
        listener = l;
    }

    static void deliver(DLocation location) {
        FuseLocListener4Native l = listener;
        if (l != null) {
            l.onFuseLocChanged(location);
        }
    }
}
