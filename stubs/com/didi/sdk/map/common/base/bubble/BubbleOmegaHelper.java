// Stand-in for the map SDK's POI-pick part (com.didi.sdk.map.common.base): analytics parameters of a bubble.
package com.didi.sdk.map.common.base.bubble;

public class BubbleOmegaHelper {
    public static class ExtOmegaParam {
        public String pageId;
    }
}
