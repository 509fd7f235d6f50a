// Stand-in for the navigation SDK's route tag.
package com.didi.navi.outer;

public class RouteTagKey {
    public String key;
    public String value;
}
