/*
 * Supplies the application identifier and its secret credential to consumers.
 */
package xm;

public interface AppCredentials {
    String getAppId();
    String getAppSecret();
}
