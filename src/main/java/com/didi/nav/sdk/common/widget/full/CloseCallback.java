package com.didi.nav.sdk.common.widget.full;

/** Told when a full-screen navigation view is closed. */
public interface CloseCallback {
}
