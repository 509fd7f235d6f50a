package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import java.util.Map;

/**
 * Opens pages given by URL or scheme: the Intent goes to this app's own pages first (those whose
 * manifest entries take the URL), then to any app that can view it.
 */
public final class BusinessPageResolver {

    private static final BusinessPageResolver INSTANCE = new BusinessPageResolver();

    public static BusinessPageResolver getInstance() {
        return INSTANCE;
    }

    public static BusinessPageResolver instance() {
        return INSTANCE;
    }

    public boolean openUrl(Context context, String url) {
        return openPage(context, url, null);
    }

    public boolean openPage(Context context, String url) {
        return openPage(context, url, null);
    }

    public boolean resolve(Context context, String url) {
        return openPage(context, url, null);
    }

    /** A page that interrupts the current flow, such as a notice the driver must read first. */
    public boolean openInterruptPage(Activity activity, String url) {
        return openPage(activity, url, null);
    }

    /** Opens the page; false when the URL is empty or nothing can open it. */
    public boolean openPage(Context context, String url, Map<String, ?> extra) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (context == null) {
            context = AppHolder.getInstance().getAppContext();
        }
        if (context == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        if (extra != null && !extra.isEmpty()) {
            Uri.Builder b = uri.buildUpon();
            for (Map.Entry<String, ?> e : extra.entrySet()) {
                b.appendQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
            uri = b.build();
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Intent own = new Intent(intent).setPackage(context.getPackageName());
        try {
            if (own.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(own);
            } else {
                context.startActivity(intent);
            }
            return true;
        } catch (ActivityNotFoundException e) {
            AppLogger.getInstance().error("BusinessPageResolver", "no page for " + url, e);
            return false;
        }
    }

    /** The page name of a fragment, as events carry it. */
    public String resolvePage(Fragment fragment) {
        return fragment == null ? null : fragment.getClass().getSimpleName();
    }
}
