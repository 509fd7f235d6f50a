// Stand-in for the navigation SDK's dynamic-route listener types.
package com.didi.navi.outer.navigation;

public interface DynamicRouteListener {
    /** Texts shown with a dynamic route offer. */
    class TextParam {
        public String title;
        public String content;
    }
}
