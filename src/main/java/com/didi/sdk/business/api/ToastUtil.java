package com.didi.sdk.business.api;

/** Another name for the toast service. */
public final class ToastUtil {
    private ToastUtil() {
    }

    public static ToastService getInstance() {
        return ToastService.getInstance();
    }
}
