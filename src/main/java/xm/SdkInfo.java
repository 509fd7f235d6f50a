/*
 * Exposes the SDK version string for callers that need to report it.
 */
package xm;

public interface SdkInfo {
    String getSdkVersion();
}
