// Stand-in for the JVMTI agent library's JNI entry points (libjvmtiapm.so ships only as device
// builds): the methods stay native, so without the library each call throws UnsatisfiedLinkError.
package com.didi.tools.jvmti;

import java.util.List;

public class NativeLib {
    public native void attachInit();

    public native void attachRelease();

    public native void getLoadedClasses(List<String> classes);

    public native String getStackTrace(Thread thread, int depth);

    public native int setJdwpAllow(boolean allow);

    public native int setJavaDebuggable(boolean debuggable, int state);
}
