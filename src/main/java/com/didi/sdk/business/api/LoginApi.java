package com.didi.sdk.business.api;

import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The driver's login state: who is logged in (uid, phone, ticket, business id); the login layer sets
 * it and the listeners hear each change.
 */
public final class LoginApi {

    private static final LoginApi INSTANCE = new LoginApi();

    public interface LoginStateListener {
        void onLoginStateChanged(boolean isLogin);
    }

    private final List<LoginStateListener> listeners = new CopyOnWriteArrayList<>();
    private volatile String uid;
    private volatile String phone;
    private volatile String ticket;
    private volatile String businessId;

    public static LoginApi getInstance() {
        return INSTANCE;
    }

    public void addLoginStateListener(LoginStateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeLoginStateListener(LoginStateListener listener) {
        listeners.remove(listener);
    }

    /** The driver logged in; the listeners are told. A blank uid or ticket is no login. */
    public void login(String uid, String phone, String ticket, String businessId) {
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(ticket)) {
            throw new IllegalArgumentException("a login needs a uid and a ticket");
        }
        this.uid = uid;
        this.phone = phone;
        this.ticket = ticket;
        this.businessId = businessId;
        notifyState(true);
    }

    /** The driver logged out; the listeners are told once. */
    public void logout() {
        boolean was = isLogin();
        uid = null;
        phone = null;
        ticket = null;
        businessId = null;
        if (was) {
            notifyState(false);
        }
    }

    private void notifyState(boolean isLogin) {
        for (LoginStateListener l : listeners) {
            l.onLoginStateChanged(isLogin);
        }
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(ticket);
    }

    public String getUid() {
        return uid;
    }

    public String getUserId() {
        return uid;
    }

    public String getDriverId() {
        return uid;
    }

    public String getId() {
        return uid;
    }

    public String userId() {
        return uid;
    }

    public String getPhone() {
        return phone;
    }

    public String getTicket() {
        return ticket;
    }

    public String getToken() {
        return ticket;
    }

    public String getBusinessId() {
        return businessId;
    }
}
