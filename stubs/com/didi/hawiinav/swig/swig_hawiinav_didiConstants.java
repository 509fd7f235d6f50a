// Stand-in for the navigation engine's native return codes.
package com.didi.hawiinav.swig;

public final class swig_hawiinav_didiConstants {
    public static final int NG_RET_OK = 0;
    public static final int NG_RET_FAIL = -1;

    private swig_hawiinav_didiConstants() {
    }
}
