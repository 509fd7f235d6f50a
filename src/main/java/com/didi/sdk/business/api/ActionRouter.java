package com.didi.sdk.business.api;

/** Opens what a server-given link points at, on the top page. */
public final class ActionRouter {

    private static final ActionRouter INSTANCE = new ActionRouter();

    public static ActionRouter getInstance() {
        return INSTANCE;
    }

    public static ActionRouter instance() {
        return INSTANCE;
    }

    /** type and name say how the link was given; every type opens through the page resolver. */
    public boolean navigate(String url, int type, String name) {
        return BusinessPageResolver.getInstance().openPage(AppHolder.getInstance().currentActivity(), url);
    }

    public boolean route(String url, int type, String name) {
        return navigate(url, type, name);
    }

    public boolean navigateApplets(String url) {
        return navigate(url, 0, "");
    }
}
