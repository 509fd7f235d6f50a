package com.didi.sdk.business.api;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

/** Knows the launcher page (and the inner one the launcher hands on to) and the top page. */
public final class PageRouter {

    private static final PageRouter INSTANCE = new PageRouter();

    private Class<? extends Activity> launcherPage;
    private Class<? extends Activity> innerLauncherPage;

    public static PageRouter getInstance() {
        return INSTANCE;
    }

    public void setLauncherPage(Class<? extends Activity> launcher, Class<? extends Activity> innerLauncher) {
        this.launcherPage = launcher;
        this.innerLauncherPage = innerLauncher;
    }

    public Class<? extends Activity> getLauncherPageClz() {
        return launcherPage;
    }

    /** The page the launcher opens; the launcher itself when it is the home page. */
    public Class<? extends Activity> getInnerLauncherPageClz() {
        return innerLauncherPage != null ? innerLauncherPage : launcherPage;
    }

    public FragmentActivity getTopActivity() {
        return AppHolder.getInstance().getTopActivity();
    }
}
