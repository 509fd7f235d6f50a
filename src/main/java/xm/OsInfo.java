/*
 * Reports the operating system name, version and build, all as strings.
 */
package xm;

public interface OsInfo {
    String getOS();
    String getOsVersion();
    String getOsBuild();
}
