/*
 * Reports the current network type and IP address, both as strings.
 */
package xm;

public interface NetworkInfo {
    String getNetworkType();
    String getIpAddress();
}
