// Stand-in for the cross-platform tracking SDK's model: an indicator names what is measured.
package com.didi.crossplatform.track.model;

public class EngineItem {
    public static class CommonIndicator {
        public final String name;

        public CommonIndicator(String name) {
            this.name = name;
        }
    }
}
