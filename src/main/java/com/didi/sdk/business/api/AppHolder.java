package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the Application and tracks its Activities through lifecycle callbacks: the current
 * (last resumed, not yet paused) and the top (last created, not yet destroyed)
 * Activity, and tells the AppListener.Listeners when the app goes to the foreground or background.
 */
public final class AppHolder implements Application.ActivityLifecycleCallbacks {

    private static final AppHolder INSTANCE = new AppHolder();

    private Application app;
    private Activity current;
    private final List<Activity> stack = new ArrayList<>();
    private int started;

    public static AppHolder getInstance() {
        return INSTANCE;
    }

    /** Called once from the Application's onCreate. */
    public synchronized void init(Application application) {
        if (app == application) {
            return;
        }
        if (app != null) {
            app.unregisterActivityLifecycleCallbacks(this);
        }
        app = application;
        stack.clear();
        current = null;
        started = 0;
        application.registerActivityLifecycleCallbacks(this);
    }

    public Application getApp() {
        return app;
    }

    public Context getAppContext() {
        return app;
    }

    /** The resumed Activity, else the top one; null when none is alive. */
    public synchronized Activity currentActivity() {
        return current != null ? current : topActivity();
    }

    /** The last created Activity that is not destroyed yet. */
    public synchronized Activity topActivity() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /** The current Activity when it is a FragmentActivity (every page of this app is one). */
    public FragmentActivity getCurrentActivity() {
        Activity a = currentActivity();
        return a instanceof FragmentActivity ? (FragmentActivity) a : null;
    }

    /** The top Activity when it is a FragmentActivity. */
    public FragmentActivity getTopActivity() {
        Activity a = topActivity();
        return a instanceof FragmentActivity ? (FragmentActivity) a : null;
    }

    public FragmentActivity getTopFragmentActivity() {
        return getTopActivity();
    }

    /** Whether some Activity of the app is started. */
    public synchronized boolean isForeground() {
        return started > 0;
    }

    /** The Activities alive now, oldest first. */
    public synchronized List<Activity> getActivities() {
        return new ArrayList<>(stack);
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        stack.remove(activity);
        stack.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        boolean toForeground;
        synchronized (this) {
            toForeground = started++ == 0;
        }
        if (toForeground) {
            notifyAppState(true);
        }
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        current = activity;
    }

    @Override
    public synchronized void onActivityPaused(Activity activity) {
        if (current == activity) {
            current = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        boolean toBackground;
        synchronized (this) {
            toBackground = started > 0 && --started == 0;
        }
        if (toBackground) {
            notifyAppState(false);
        }
    }

    private static void notifyAppState(boolean foreground) {
        for (AppListener.Listener l : ListenerRegistry.getInstance().getListeners(AppListener.Listener.class)) {
            l.onAppStateChanged(foreground);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        stack.remove(activity);
        if (current == activity) {
            current = null;
        }
    }
}
