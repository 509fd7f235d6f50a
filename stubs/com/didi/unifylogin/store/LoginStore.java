// Stand-in for the login SDK's store (com.didi.unifylogin): keeps the login state in memory. Nothing here logs in
// by itself; only saveLoginInfo, which the SDK's server answer would call, sets a token.
package com.didi.unifylogin.store;

import com.didi.unifylogin.api.ILoginStoreApi;
import com.didi.unifylogin.listener.ListenerManager;
import com.didi.unifylogin.listener.LoginListeners;

import java.util.HashSet;
import java.util.Set;

public class LoginStore implements ILoginStoreApi {
    private static final LoginStore INSTANCE = new LoginStore();
    private String uid, token, refreshToken, phone;
    private long loginTime;
    private int role, bizId;
    private final Set<Integer> authorizedBizIds = new HashSet<>();

    public static LoginStore getInstance() {
        return INSTANCE;
    }

    public void setBizId(int bizId) {
        this.bizId = bizId;
    }

    public int getBizId() {
        return bizId;
    }

    public void authorizeBiz(int bizId) {
        authorizedBizIds.add(bizId);
    }

    @Override
    public String getUid() {
        return uid;
    }

    /** The account that the server's login answer names. */
    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public String getRefreshToken() {
        return refreshToken;
    }

    @Override
    public String getSessionId() {
        return null;
    }

    @Override
    public String getPhone() {
        return phone;
    }

    @Override
    public String getCountryCode() {
        return null;
    }

    @Override
    public String getEmail() {
        return null;
    }

    @Override
    public String getLoginName() {
        return phone;
    }

    @Override
    public boolean isPasswordSet() {
        return false;
    }

    @Override
    public boolean isLoginNow() {
        return token != null && !token.isEmpty();
    }

    @Override
    public boolean isEmailBound() {
        return false;
    }

    @Override
    public long getLoginTime() {
        return loginTime;
    }

    @Override
    public int getRole() {
        return role;
    }

    @Override
    public int getStatus(String name) {
        return 0;
    }

    @Override
    public boolean isBizAuthorized(int bizId) {
        return authorizedBizIds.contains(bizId);
    }

    @Override
    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public void saveLoginInfo(String token, String refreshToken, long expireTime, int role) {
        this.token = token;
        this.refreshToken = refreshToken;
        this.role = role;
        this.loginTime = System.currentTimeMillis();
        for (LoginListeners.TokenListener l : ListenerManager.getTokenListeners()) l.onTokenChanged(token);
        for (LoginListeners.LoginListener l : ListenerManager.getLoginListeners()) l.onSuccess(token);
    }

    public void clear() {
        uid = token = refreshToken = null;
        authorizedBizIds.clear();
    }
}
