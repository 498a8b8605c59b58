/* Stand-in for the Baidu Map SDK BitmapDescriptorFactory (not served here): wraps a bitmap as a
 * marker icon. */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

/**
 * Builds {@link BitmapDescriptor}s.
 */
public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    /**
     * Wraps the bitmap; returns null for a null bitmap.
     */
    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDescriptor(bitmap);
    }
}
