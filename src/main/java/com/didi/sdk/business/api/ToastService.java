/*
 * Turns text or a string resource into a short toast posted to the main looper, so callers on any
 * thread can show one. Each showToast overload resolves the app context first and does nothing
 * without it, and show and showError only forward to showToast.
 */
package com.didi.sdk.business.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/** Shows short messages as Android toasts, from any thread. */
public final class ToastService {

    private static final ToastService INSTANCE = new ToastService();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static ToastService getInstance() {
        return INSTANCE;
    }

    /** Shows the text; an empty one shows nothing. */
    public void showToast(CharSequence text) {
        Context context = AppHolder.getInstance().getAppContext();
        if (TextUtils.isEmpty(text) || context == null) {
            return;
        }
        // The lambda runs later on the main thread and uses the context captured now.
        main.post(() -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show());
    }

    public void showToast(int resId) {
        Context context = AppHolder.getInstance().getAppContext();
        if (context != null) {
            showToast(context.getString(resId));
        }
    }

    public void show(CharSequence text) {
        showToast(text);
    }

    public void showError(CharSequence text) {
        showToast(text);
    }
}
