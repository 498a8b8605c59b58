/* Stand-in for Fresco's Fresco entry point (not runnable under Robolectric on SDK 35): keeps the config, makes builders. */
package com.facebook.drawee.backends.pipeline;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.imagepipeline.core.ImagePipelineConfig;

/**
 * Entry point: initialize keeps the pipeline config; newDraweeControllerBuilder makes builders.
 * Works without initialize too (default settings).
 */
public final class Fresco {

    private static ImagePipelineConfig config;

    private Fresco() {
    }

    /** Keeps the pipeline config for later loads. */
    public static void initialize(Context context, ImagePipelineConfig imagePipelineConfig) {
        config = imagePipelineConfig;
    }

    /** Returns a new controller builder. */
    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }

    /** Pixel format for decoding: the config's, or ARGB_8888. */
    static Bitmap.Config bitmapConfig() {
        return config != null && config.getBitmapConfig() != null
                ? config.getBitmapConfig() : Bitmap.Config.ARGB_8888;
    }
}
