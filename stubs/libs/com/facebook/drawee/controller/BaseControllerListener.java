/* Stand-in for Fresco BaseControllerListener (not runnable under Robolectric here): a listener that does nothing by default. */
package com.facebook.drawee.controller;

import android.graphics.drawable.Animatable;

/**
 * A ControllerListener with empty methods, to override as needed.
 */
public class BaseControllerListener<INFO> implements ControllerListener<INFO> {

    @Override
    public void onSubmit(String id, Object callerContext) {
    }

    @Override
    public void onFinalImageSet(String id, INFO imageInfo, Animatable animatable) {
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
    }
}
