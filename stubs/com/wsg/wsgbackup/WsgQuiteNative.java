// Stand-in for the "quiet" security library's JNI entry points. The library ships only as device
// builds, so these stay native: without libquiet.so each call throws UnsatisfiedLinkError, which
// QuietHelper reports as its result.
package com.wsg.wsgbackup;

import android.content.Context;

public final class WsgQuiteNative {
    private WsgQuiteNative() {
    }

    public static native int j1();

    public static native String j2();

    public static native String j3(Context context);

    public static native String j4(Context context);
}
