package userinfo;

import com.didi.sdk.business.api.LoginApi;

/** Reads the current user from the app's login state; no user while logged out. */
public final class UserInfoManager {
    private static final UserInfoManager INSTANCE = new UserInfoManager();

    public static UserInfoManager getInstance() {
        return INSTANCE;
    }

    public UserInfoManager getStore() {
        return this;
    }

    public UserInfo getUserInfo() {
        LoginApi login = LoginApi.getInstance();
        return login.isLogin() ? new UserInfo(login.getUid()) : null;
    }
}
