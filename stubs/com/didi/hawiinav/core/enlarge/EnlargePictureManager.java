// Stand-in for the navigation engine's junction enlargement pictures; the stand-in draws none.
package com.didi.hawiinav.core.enlarge;

public final class EnlargePictureManager {
    private EnlargePictureManager() {
    }

    public static class Result {
        public byte[] image;
    }
}
