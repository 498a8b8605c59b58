/* Stand-in for the Baidu Map SDK BitmapDescriptor (not served here): holds the bitmap used as an
 * overlay icon. */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

/**
 * An icon for a marker.
 */
public final class BitmapDescriptor {

    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Returns the icon's bitmap.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
