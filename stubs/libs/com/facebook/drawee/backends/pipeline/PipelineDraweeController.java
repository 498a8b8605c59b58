/* Stand-in for Fresco PipelineDraweeController (not runnable under Robolectric here): loads local images only. */
package com.facebook.drawee.backends.pipeline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.image.ImageInfo;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Holds a uri and a listener. When a drawee view takes it, the image is decoded right away from
 * file://, content://, android.resource://, res:/// or asset:/// uris and shown; the listener gets
 * onSubmit then onFinalImageSet, or onFailure. Other uris (http and so on) are not fetched: the
 * view is cleared and onFailure is called.
 */
public class PipelineDraweeController implements DraweeController {

    private static final AtomicLong IDS = new AtomicLong();

    private final String id = String.valueOf(IDS.getAndIncrement());
    private Uri uri;
    private ControllerListener<? super ImageInfo> listener;

    PipelineDraweeController() {
    }

    void initialize(Uri uri, ControllerListener<? super ImageInfo> listener) {
        this.uri = uri;
        this.listener = listener;
    }

    /** Returns the controller id passed to listeners. */
    public String getId() {
        return id;
    }

    /** Loads the image into target (called by the drawee view that takes this controller). */
    public void loadInto(ImageView target) {
        if (listener != null) {
            listener.onSubmit(id, null);
        }
        try {
            final int[] size = show(target);
            if (listener != null) {
                listener.onFinalImageSet(id, new ImageInfo() {
                    @Override
                    public int getWidth() {
                        return size[0];
                    }

                    @Override
                    public int getHeight() {
                        return size[1];
                    }
                }, null);
            }
        } catch (Exception e) {
            target.setImageDrawable(null);
            if (listener != null) {
                listener.onFailure(id, e);
            }
        }
    }

    private int[] show(ImageView target) throws IOException {
        if (uri == null) {
            throw new IOException("No image uri was specified");
        }
        Context context = target.getContext();
        String scheme = uri.getScheme();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Fresco.bitmapConfig();
        Bitmap bitmap;
        if ("file".equals(scheme)) {
            bitmap = BitmapFactory.decodeFile(uri.getPath(), options);
        } else if ("content".equals(scheme) || "android.resource".equals(scheme)) {
            bitmap = decode(context.getContentResolver().openInputStream(uri), options);
        } else if ("asset".equals(scheme)) {
            String path = uri.getPath() != null ? uri.getPath().replaceFirst("^/", "") : "";
            bitmap = decode(context.getAssets().open(path), options);
        } else if ("res".equals(scheme)) {
            int resId = Integer.parseInt(uri.getLastPathSegment());
            bitmap = decode(context.getResources().openRawResource(resId), options);
            if (bitmap == null) {
                Drawable drawable = context.getResources().getDrawable(resId, context.getTheme());
                target.setImageDrawable(drawable);
                return new int[]{drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()};
            }
        } else {
            throw new IOException("Only local images are loaded by this stand-in, not " + uri);
        }
        if (bitmap == null) {
            throw new FileNotFoundException("Could not decode " + uri);
        }
        target.setImageBitmap(bitmap);
        return new int[]{bitmap.getWidth(), bitmap.getHeight()};
    }

    private static Bitmap decode(InputStream in, BitmapFactory.Options options) throws IOException {
        if (in == null) {
            return null;
        }
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
