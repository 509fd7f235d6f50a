package com.didi.sdk.business.api;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.didichuxing.omega.sdk.Omega;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's event tracker: each event, with its name and params, goes to the analytics SDK (Omega).
 * Reached as getInstance(), instance() and getTracker().
 */
public final class BusinessTracker {

    private static final BusinessTracker INSTANCE = new BusinessTracker();

    public static BusinessTracker getInstance() {
        return INSTANCE;
    }

    public static BusinessTracker instance() {
        return INSTANCE;
    }

    public static BusinessTracker getTracker() {
        return INSTANCE;
    }

    public void trackEvent(String eventId) {
        trackEvent(eventId, null, null);
    }

    public void trackEvent(String eventId, Map<String, ?> params) {
        trackEvent(eventId, null, params);
    }

    /** label, when given, is sent as the "label" param. */
    public void trackEvent(String eventId, String label, Map<String, ?> params) {
        if (eventId == null || eventId.isEmpty()) {
            return;
        }
        Map<String, Object> copy = new LinkedHashMap<>();
        if (params != null) {
            copy.putAll(params);
        }
        if (label != null && !label.isEmpty()) {
            copy.put("label", label);
        }
        Omega.trackEvent(eventId, copy);
    }

    public void track(String eventId) {
        trackEvent(eventId);
    }

    public void track(String eventId, Map<String, ?> params) {
        trackEvent(eventId, params);
    }

    public void trackSimpleEvent(String eventId) {
        trackEvent(eventId);
    }

    public void trackPageShow(String eventId) {
        trackEvent(eventId);
    }

    /** An error is tracked as the "app_error" event, with where it happened and what it was. */
    public void trackError(String where, Throwable error) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("where", where);
        params.put("error", String.valueOf(error));
        trackEvent("app_error", params);
    }

    /** The page name that events carry: the Activity's simple class name. */
    public String getPageName(Activity activity) {
        return activity == null ? null : activity.getClass().getSimpleName();
    }

    public String getPageName(Fragment fragment) {
        return fragment == null ? null : fragment.getClass().getSimpleName();
    }
}
