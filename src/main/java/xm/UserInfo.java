/*
 * Reports login state together with the session token, user id and phone.
 */
package xm;

public interface UserInfo {
    boolean isLogin();
    String getToken();
    String getUid();
    String getPhone();
}
