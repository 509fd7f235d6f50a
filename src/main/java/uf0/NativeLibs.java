/*
 * Holds a cycle buffer length of 32000 and the base names of six native libraries, including the
 * shared C++ runtime.
 */
package uf0;

public interface NativeLibs {
    int cycleBufferLength = 32000;// 32k
    String localNativeWAKE = "DDLocalWAKE";
    String localNativeALG = "DDLocalALG";
    String localNativeDNN = "DDLocalDnnVAD";
    String localNativeCom = "DDLocalCompression";
    String localNativeName = "DDLocalOfflineAsr";
    String localCShared = "c++_shared";
}
