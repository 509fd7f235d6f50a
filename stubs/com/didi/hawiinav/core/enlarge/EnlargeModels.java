// Stand-in for the navigation engine's junction view record; the project only passes it on.
package com.didi.hawiinav.core.enlarge;

public final class EnlargeModels {
    private EnlargeModels() {
    }

    public static class Info {
        public String id;
    }
}
