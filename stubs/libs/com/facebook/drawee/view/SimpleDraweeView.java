/* Stand-in for Fresco SimpleDraweeView (not runnable under Robolectric on SDK 35): an ImageView that shows local images by uri. */
package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.interfaces.DraweeController;

/**
 * An ImageView driven by a controller. setImageURI shows file://, content://, android.resource://,
 * res:/// and asset:/// images; nothing is fetched from the network (such uris leave it empty).
 */
public class SimpleDraweeView extends ImageView {

    private DraweeController controller;

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Shows the image at uri (null clears it). */
    @Override
    public void setImageURI(Uri uri) {
        setController(Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setOldController(getController())
                .build());
    }

    /** Shows the image at the given uri string (null or empty clears it). */
    public void setImageURI(String uriString) {
        setImageURI(uriString == null || uriString.isEmpty() ? null : Uri.parse(uriString));
    }

    /** Returns the current controller, or null. */
    public DraweeController getController() {
        return controller;
    }

    /** Takes the controller and shows its image (null clears the view). */
    public void setController(DraweeController draweeController) {
        controller = draweeController;
        if (draweeController instanceof PipelineDraweeController) {
            ((PipelineDraweeController) draweeController).loadInto(this);
        } else {
            setImageDrawable(null);
        }
    }
}
