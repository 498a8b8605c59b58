/* Stand-in for the Baidu Map SDK MapView (not served here): a plain FrameLayout holding a
 * BaiduMap, drawing its overlays and reporting marker taps; the map counts as loaded after the
 * first layout. No tiles are fetched. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A view showing a {@link BaiduMap}. The hosting activity forwards its lifecycle to it.
 */
public class MapView extends FrameLayout {

    private static final String KEY_LATITUDE = "com.baidu.mapapi.map.MapView.latitude";
    private static final String KEY_LONGITUDE = "com.baidu.mapapi.map.MapView.longitude";
    private static final String KEY_ZOOM = "com.baidu.mapapi.map.MapView.zoom";

    private static boolean mapCustomEnabled;

    private final BaiduMap map = new BaiduMap(this);
    private final int touchSlop;
    private boolean zoomControlsShown = true;
    private boolean loadScheduled;
    private boolean destroyed;
    private float downX;
    private float downY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setBackgroundColor(0xFFF2EFE9);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Returns the map this view shows.
     */
    public BaiduMap getMap() {
        return map;
    }

    /**
     * Shows or hides the zoom buttons (the stand-in only keeps the choice).
     */
    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
    }

    /**
     * Turns the custom map style on or off for all maps (the stand-in only keeps the choice).
     */
    public static void setMapCustomEnable(boolean enable) {
        mapCustomEnabled = enable;
    }

    /**
     * Forwarded from Activity.onResume: redraws the map.
     */
    public void onResume() {
        invalidate();
    }

    /**
     * Forwarded from Activity.onPause (the stand-in has no render thread to pause).
     */
    public void onPause() {
    }

    /**
     * Forwarded from Activity.onDestroy: drops the map's overlays and listeners.
     */
    public void onDestroy() {
        destroyed = true;
        map.release();
    }

    /**
     * Forwarded from Activity.onSaveInstanceState: stores the map centre and zoom.
     */
    public void onSaveInstanceState(Bundle outState) {
        if (outState == null) {
            return;
        }
        MapStatus status = map.getMapStatus();
        outState.putDouble(KEY_LATITUDE, status.target.latitude);
        outState.putDouble(KEY_LONGITUDE, status.target.longitude);
        outState.putFloat(KEY_ZOOM, status.zoom);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!loadScheduled && !destroyed) {
            loadScheduled = true;
            map.scheduleMapLoaded();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!destroyed) {
            map.draw(canvas, getWidth(), getHeight());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (destroyed || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - downX) <= touchSlop && Math.abs(event.getY() - downY) <= touchSlop) {
                    Marker marker = map.markerAt(event.getX(), event.getY(), getWidth(), getHeight());
                    if (marker != null) {
                        map.performMarkerClick(marker);
                    }
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
