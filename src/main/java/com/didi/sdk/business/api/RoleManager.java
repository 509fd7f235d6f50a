/*
 * Keeps one role value that setRole writes from any thread; isDriverRole and isTaxiRole both go
 * through isDriverInfoReady, so both read false while no role is set or LoginApi reports no login.
 */
package com.didi.sdk.business.api;

/** The logged-in driver's role, known once the driver info has come. */
public final class RoleManager {

    public static final int ROLE_NONE = 0;
    public static final int ROLE_DRIVER = 1;
    public static final int ROLE_TAXI = 2;
    private static final RoleManager INSTANCE = new RoleManager();

    private volatile int role = ROLE_NONE;

    public static RoleManager getInstance() {
        return INSTANCE;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public boolean isDriverInfoReady() {
        // Both conditions must hold: with role 2 but no login this is false, and so is isTaxiRole.
        return role != ROLE_NONE && LoginApi.getInstance().isLogin();
    }

    public boolean isDriverRole() {
        return isDriverInfoReady() && role == ROLE_DRIVER;
    }

    public boolean isTaxiRole() {
        return isDriverInfoReady() && role == ROLE_TAXI;
    }
}
