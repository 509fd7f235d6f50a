/*
 * Asks for one runtime permission and reports the answer through the caller's Callback. A
 * permission the app context already holds is reported as granted without asking. Otherwise a
 * one-time launcher is registered on the top ComponentActivity's result registry and launched,
 * then unregistered when its answer comes. If the top page is missing, is not a ComponentActivity
 * or is finishing, the request is denied without asking.
 */
package com.didi.sdk.business.api;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Asks for runtime permissions from the top page. A permission already held is granted at once;
 * with no page to ask from, the request is denied.
 */
public final class PermissionRequester {

    private static final PermissionRequester INSTANCE = new PermissionRequester();
    /**
     * Gives each launcher its own registry key, such as "permission_1" then "permission_2", so two
     * requests never share one.
     */
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private final PermissionHost permissionHost = new PermissionHost();

    public static PermissionRequester getInstance() {
        return INSTANCE;
    }

    public PermissionHost getPermissionHost() {
        return permissionHost;
    }

    /** The permissions the app asks for. */
    public static final class PermissionHost {
        private final PermissionRequest.Permission notification =
                new PermissionRequest.Permission(Manifest.permission.POST_NOTIFICATIONS);

        public PermissionRequest.Permission getNotificationPermission() {
            return notification;
        }
    }

    public void requestPermission(PermissionRequest.Permission permission, PermissionRequest.Callback callback) {
        Context context = AppHolder.getInstance().getAppContext();
        if (context != null
                && ContextCompat.checkSelfPermission(context, permission.name) == PackageManager.PERMISSION_GRANTED) {
            callback.onPermissionGranted(permission);
            return;
        }
        Activity top = AppHolder.getInstance().topActivity();
        if (!(top instanceof ComponentActivity) || top.isFinishing()) {
            callback.onPermissionDenied(permission);
            return;
        }
        // The result lambda needs the launcher in order to unregister it, but the launcher exists
        // only once register returns, so this reference is filled right after that.
        AtomicReference<ActivityResultLauncher<String>> ref = new AtomicReference<>();
        ActivityResultLauncher<String> launcher = ((ComponentActivity) top).getActivityResultRegistry().register(
                "permission_" + NEXT_KEY.incrementAndGet(),
                new ActivityResultContracts.RequestPermission(),
                granted -> {
                    // Unregisters first, so each launcher answers once and is not kept in the
                    // registry.
                    ref.get().unregister();
                    // A null result counts as denied.
                    if (Boolean.TRUE.equals(granted)) {
                        callback.onPermissionGranted(permission);
                    } else {
                        callback.onPermissionDenied(permission);
                    }
                });
        ref.set(launcher);
        launcher.launch(permission.name);
    }
}
