/*
 * Exposes the app version name, numeric version code, language and distribution channel.
 */
package xm;

public interface AppInfo {
    String getVersion();
    int getVersionCode();
    String getLang();
    String getChannel();
}
