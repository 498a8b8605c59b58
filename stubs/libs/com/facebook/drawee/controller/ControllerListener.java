/* Stand-in for Fresco ControllerListener (not runnable under Robolectric here). */
package com.facebook.drawee.controller;

import android.graphics.drawable.Animatable;

/**
 * Told about the steps of an image load.
 */
public interface ControllerListener<INFO> {

    /** The load of controller id started. */
    void onSubmit(String id, Object callerContext);

    /** The final image is shown; animatable is null for still images. */
    void onFinalImageSet(String id, INFO imageInfo, Animatable animatable);

    /** The load failed. */
    void onFailure(String id, Throwable throwable);
}
