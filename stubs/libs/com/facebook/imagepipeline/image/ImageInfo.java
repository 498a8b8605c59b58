/* Stand-in for Fresco ImageInfo (not runnable under Robolectric here): the size of a loaded image. */
package com.facebook.imagepipeline.image;

/**
 * Facts about a loaded image, handed to controller listeners.
 */
public interface ImageInfo {

    /** Returns the image width in pixels. */
    int getWidth();

    /** Returns the image height in pixels. */
    int getHeight();
}
