/* Stand-in for Fresco ImagePipelineConfig (not runnable under Robolectric here): keeps the pipeline settings given. */
package com.facebook.imagepipeline.core;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Settings for image loading. The bitmap config is used when local images are decoded; the
 * downsample and network resize flags are kept only.
 */
public class ImagePipelineConfig {

    private final Context context;
    private final Bitmap.Config bitmapConfig;
    private final boolean downsampleEnabled;
    private final boolean resizeAndRotateEnabledForNetwork;

    private ImagePipelineConfig(Builder builder) {
        this.context = builder.context;
        this.bitmapConfig = builder.bitmapConfig;
        this.downsampleEnabled = builder.downsampleEnabled;
        this.resizeAndRotateEnabledForNetwork = builder.resizeAndRotateEnabledForNetwork;
    }

    /** Starts a builder for the given context. */
    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /** Returns the context the config was built for. */
    public Context getContext() {
        return context;
    }

    /** Returns the pixel format for decoded bitmaps. */
    public Bitmap.Config getBitmapConfig() {
        return bitmapConfig;
    }

    /** Collects the settings of an ImagePipelineConfig. */
    public static class Builder {

        private final Context context;
        private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
        private boolean downsampleEnabled;
        private boolean resizeAndRotateEnabledForNetwork = true;

        private Builder(Context context) {
            this.context = context;
        }

        /** Sets the pixel format for decoded bitmaps. */
        public Builder setBitmapsConfig(Bitmap.Config config) {
            this.bitmapConfig = config;
            return this;
        }

        /** Sets whether images are downsampled. */
        public Builder setDownsampleEnabled(boolean enabled) {
            this.downsampleEnabled = enabled;
            return this;
        }

        /** Sets whether network images are resized and rotated. */
        public Builder setResizeAndRotateEnabledForNetwork(boolean enabled) {
            this.resizeAndRotateEnabledForNetwork = enabled;
            return this;
        }

        /** Builds the config. */
        public ImagePipelineConfig build() {
            return new ImagePipelineConfig(this);
        }
    }
}
