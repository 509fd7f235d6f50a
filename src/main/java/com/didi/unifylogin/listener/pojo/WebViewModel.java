/*
 * Bundles an activity, a URL and a title. The activity is kept only through a WeakReference, so
 * this model does not stop it from being garbage-collected.
 */
package com.didi.unifylogin.listener.pojo;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class WebViewModel {
    public WeakReference<Activity> activityRef;
    public String url;
    public String title;

    /**
     * Returns null once the activity has been collected, and throws NullPointerException if
     * setActivity never ran.
     */
    public Activity getActivity() {
        return activityRef.get();
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }
}
