/* Stand-in for PhotoDraweeView 1.x (me.relex.photodraweeview, not served here): a zoomable SimpleDraweeView. */
package me.relex.photodraweeview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Shows its image fitted to the view; pinching zooms (1x to 3x) and dragging pans while zoomed.
 * A tap calls the OnViewTapListener. update(width, height) gives the loaded image size and
 * resets the zoom.
 */
public class PhotoDraweeView extends SimpleDraweeView {

    private static final float MAX_SCALE = 3f;

    private OnViewTapListener onViewTapListener;
    private int imageWidth;
    private int imageHeight;
    private float scale = 1f;
    private float transX;
    private float transY;
    private ScaleGestureDetector scaleDetector;
    private float lastX;
    private float lastY;
    private float downX;
    private float downY;
    private boolean moved;
    private float tapX = -1f;
    private float tapY = -1f;

    public PhotoDraweeView(Context context) {
        super(context);
        init();
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhotoDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                if (scale == 1f) {
                    transX = 0f;
                    transY = 0f;
                }
                applyMatrix();
                return true;
            }
        });
    }

    /** Sets the listener told about taps. */
    public void setOnViewTapListener(OnViewTapListener listener) {
        this.onViewTapListener = listener;
    }

    /** Takes the loaded image's size and resets the zoom. */
    public void update(int imageInfoWidth, int imageInfoHeight) {
        imageWidth = imageInfoWidth;
        imageHeight = imageInfoHeight;
        scale = 1f;
        transX = 0f;
        transY = 0f;
        applyMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        applyMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyMatrix();
    }

    private void applyMatrix() {
        Drawable d = getDrawable();
        int w = d != null && d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : imageWidth;
        int h = d != null && d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : imageHeight;
        int vw = getWidth();
        int vh = getHeight();
        if (w <= 0 || h <= 0 || vw <= 0 || vh <= 0) {
            return;
        }
        float fit = Math.min((float) vw / w, (float) vh / h);
        Matrix m = new Matrix();
        m.setScale(fit, fit);
        m.postTranslate((vw - w * fit) / 2f, (vh - h * fit) / 2f);
        m.postScale(scale, scale, vw / 2f, vh / 2f);
        float maxX = (vw * scale - vw) / 2f;
        float maxY = (vh * scale - vh) / 2f;
        transX = Math.max(-maxX, Math.min(maxX, transX));
        transY = Math.max(-maxY, Math.min(maxY, transY));
        m.postTranslate(transX, transY);
        setImageMatrix(m);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scaleDetector != null) {
            scaleDetector.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                moved = false;
                if (scale > 1f && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                moved = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.hypot(event.getX() - downX, event.getY() - downY) > slop) {
                    moved = true;
                }
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress() && scale > 1f) {
                    transX += event.getX() - lastX;
                    transY += event.getY() - lastY;
                    applyMatrix();
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    tapX = event.getX();
                    tapY = event.getY();
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    /** Clicks the view and tells the tap listener (at the touch point, or the centre). */
    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        float x = tapX >= 0f ? tapX : getWidth() / 2f;
        float y = tapY >= 0f ? tapY : getHeight() / 2f;
        tapX = -1f;
        tapY = -1f;
        if (onViewTapListener != null) {
            onViewTapListener.onViewTap(this, x, y);
            return true;
        }
        return handled;
    }
}
