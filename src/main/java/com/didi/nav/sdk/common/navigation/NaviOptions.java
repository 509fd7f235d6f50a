package com.didi.nav.sdk.common.navigation;

/** Options of a navigation view. */
public class NaviOptions {

    /** One option set on the navigation view (NavigationView.setOption). */
    public static class Option {
    }
}
