/*
 * A facade whose methods hand off to AppHolder for the context, to BusinessPageResolver for pages
 * and to DialogServiceProvider for dialogs. It owns one Loading, returned by both static accessors
 * and driven by showLoading and hideLoading, so any of these paths shows or hides the same dialog.
 * The registered ParamProvider.Callback is its only other state.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import java.util.Currency;
import java.util.Locale;
import java.util.Map;
import android.content.Intent;

/**
 * What business modules ask of the app: its context, the loading dialog, dialogs, pages, the price
 * unit and the common request params.
 */
public final class BusinessApi {

    private static final BusinessApi INSTANCE = new BusinessApi();
    private static final String GRADIENT_START = "#FF8A3D";
    private static final String GRADIENT_END = "#FF5A1F";

    /** What a business module hands to the serving page. */
    public interface Provider {
    }

    /** Told when the home page must refresh: the online state changed, or a refresh broadcast came. */
    public interface RefreshListener {
        void onOnlineStateChanged(int onlineState);

        void onReceive(Intent broadcastIntent);
    }

    private final Loading loading = new Loading();
    /**
     * Volatile, single slot: each registration replaces the last, and it reads null until one is
     * made.
     */
    private volatile ParamProvider.Callback paramProvider;

    public static BusinessApi getInstance() {
        return INSTANCE;
    }

    public static BusinessApi instance() {
        return INSTANCE;
    }

    public static BusinessApi get() {
        return INSTANCE;
    }

    public static Loading loadingHelper() {
        return INSTANCE.loading;
    }

    public static Loading getLoadingView() {
        return INSTANCE.loading;
    }

    public static DialogServiceProvider getDialogService() {
        return DialogServiceProvider.getInstance();
    }

    public Context getAppContext() {
        return AppHolder.getInstance().getAppContext();
    }

    /** The currency symbol that prices are shown with. */
    public String getUnit() {
        // The symbol follows the default locale, for Locale.US "$". A locale with no supported
        // country, such as a language-only one, makes getInstance throw, and then the unit is
        // empty.
        try {
            return Currency.getInstance(Locale.getDefault()).getSymbol();
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    public String getGradientStartColor() {
        return GRADIENT_START;
    }

    public String getGradientEndColor() {
        return GRADIENT_END;
    }

    public void registerParamProvider(ParamProvider.Callback callback) {
        paramProvider = callback;
    }

    public ParamProvider.Callback getParamProvider() {
        return paramProvider;
    }

    public void showLoading() {
        loading.showLoading();
    }

    public void hideLoading() {
        loading.dismissLoading();
    }

    /** Opens a page given by URL or scheme, with the extras as query params. */
    public boolean openPage(Activity activity, String page, Map<String, ?> extra) {
        return BusinessPageResolver.getInstance().openPage(activity, page, extra);
    }

    public Dialog showDialog(Context context, DialogServiceProvider.DialogInfo info) {
        return DialogServiceProvider.getInstance().showDialog(context, info);
    }

    public Dialog showDialog(Context context, DialogServiceProvider.DialogInfo info, DialogServiceProvider.DialogCallback<?> callback) {
        return DialogServiceProvider.getInstance().showDialog(context, info, callback);
    }

    public Dialog showDialog(Context context, DialogServiceProvider.DialogInfo info, DialogServiceProvider.ActionListener listener) {
        return DialogServiceProvider.getInstance().showDialog(context, info, listener);
    }

    public DialogFragment createDialogFragment(Context context, DialogServiceProvider.DialogInfo info) {
        return DialogServiceProvider.getInstance().createDialogFragment(context, info);
    }

    /** The one loading dialog, shown on the top Activity; calls from any thread run on the main one. */
    public static final class Loading {
        /**
         * Bound to the main looper so dialog work runs on the UI thread, in the order the calls
         * were made.
         */
        private final Handler main = new Handler(Looper.getMainLooper());
        /**
         * Volatile because isShowing reads it from any thread, while only posted code writes it.
         */
        private volatile Dialog dialog;

        public void showLoading() {
            main.post(() -> {
                // Read when the post runs, not when showLoading was called, so a page opened in
                // between gets the dialog.
                Activity top = AppHolder.getInstance().topActivity();
                if (top == null || top.isFinishing()) {
                    return;
                }
                // A dialog already on the same top page is kept; one on another page is dismissed
                // and replaced, so at most one is tracked.
                if (dialog != null && dialog.isShowing()) {
                    if (dialog.getOwnerActivity() == top) {
                        return;
                    }
                    dialog.dismiss();
                }
                ProgressDialog d = new ProgressDialog(top);
                d.setOwnerActivity(top);
                // Not cancelable, so the back key cannot close it; only dismissLoading does.
                d.setCancelable(false);
                d.setIndeterminate(true);
                d.show();
                dialog = d;
            });
        }

        public void dismissLoading() {
            main.post(() -> {
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // Cleared so the next showLoading builds a new dialog instead of reusing a
                    // dismissed one.
                    dialog = null;
                }
            });
        }

        public void show() {
            showLoading();
        }

        public void hide() {
            dismissLoading();
        }

        /**
         * Reads the state now, not after pending posts: right after showLoading from any thread
         * this can still be false until the main thread runs the post.
         */
        public boolean isShowing() {
            Dialog current = dialog;
            return current != null && current.isShowing();
        }
    }
}
