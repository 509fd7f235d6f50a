package com.didi.sdk.business.api;

/** Whether the driver may be reached by order and home messages: only while logged in. */
public final class AccessStatusManager {

    private static final AccessStatusManager INSTANCE = new AccessStatusManager();

    public static AccessStatusManager getInstance() {
        return INSTANCE;
    }

    public AccessStatus getAccessStatus() {
        return new AccessStatus(LoginApi.getInstance().isLogin());
    }

    public static final class AccessStatus {
        private final boolean accessible;

        AccessStatus(boolean accessible) {
            this.accessible = accessible;
        }

        public boolean isAccessible() {
            return accessible;
        }
    }
}
