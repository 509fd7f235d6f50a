// Stand-in for the JVMTI library's runtime debug states (passed to the native side by ordinal).
package com.didi.tools.jvmti.enum_;

public enum RuntimeDebugState {
    KNonJavaDebuggable, KJavaDebuggableAtInit, KJavaDebuggableAfterInit
}
