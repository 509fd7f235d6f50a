// Stand-in for the navigation engine's native pointer wrapper (not rebuilt): a plain handle value.
package com.didi.hawiinav.swig;

public class SWIGTYPE_p_void {
    private final long ptr;

    public SWIGTYPE_p_void() {
        this(0);
    }

    public SWIGTYPE_p_void(long ptr) {
        this.ptr = ptr;
    }

    public static long getCPtr(SWIGTYPE_p_void p) {
        return p == null ? 0 : p.ptr;
    }
}
