// Stand-in for the map SDK's bitmap descriptor: it holds the bitmap that a marker shows.
package com.didi.common.map.model;

import android.graphics.Bitmap;

public class BitmapDescriptor {
    private final Bitmap bitmap;

    public BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
