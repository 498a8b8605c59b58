/* Stand-in for Fresco PipelineDraweeControllerBuilder (not runnable under Robolectric here): collects uri, old controller and listener. */
package com.facebook.drawee.backends.pipeline;

import android.net.Uri;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * Builds controllers. An old PipelineDraweeController given with setOldController is reused
 * (set up again) rather than replaced.
 */
public class PipelineDraweeControllerBuilder {

    private Uri uri;
    private DraweeController oldController;
    private ControllerListener<? super ImageInfo> controllerListener;

    /** Sets the image uri. */
    public PipelineDraweeControllerBuilder setUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    /** Sets the image uri from a string (null or empty means no image). */
    public PipelineDraweeControllerBuilder setUri(String uriString) {
        return setUri(uriString == null || uriString.isEmpty() ? null : Uri.parse(uriString));
    }

    /** Sets the controller to reuse. */
    public PipelineDraweeControllerBuilder setOldController(DraweeController oldController) {
        this.oldController = oldController;
        return this;
    }

    /** Sets the listener told about the load. */
    public PipelineDraweeControllerBuilder setControllerListener(ControllerListener<? super ImageInfo> listener) {
        this.controllerListener = listener;
        return this;
    }

    /** Builds (or sets up the old) controller with the current settings. */
    public PipelineDraweeController build() {
        PipelineDraweeController controller = oldController instanceof PipelineDraweeController
                ? (PipelineDraweeController) oldController : new PipelineDraweeController();
        controller.initialize(uri, controllerListener);
        return controller;
    }
}
