/* Stand-in for the Baidu Map SDK BaiduMap (not served here): keeps the overlays, map status,
 * UiSettings and my-location data it is given, draws them into its MapView with a plain Web
 * Mercator projection, and calls the app's map-loaded and marker-click listeners. */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The map shown by a {@link MapView}. Overlays are kept in the order added and drawn in that
 * order; the map status changes at once (no animation).
 */
public class BaiduMap {

    static final float MAX_ZOOM = 21f;
    static final float MIN_ZOOM = 4f;
    static final double TILE_SIZE = 256;

    private static final double MAX_LATITUDE = 85.05112878;
    private static final double EARTH_CIRCUMFERENCE = 2 * Math.PI * 6378137;

    private final MapView mapView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Overlay> overlays = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // Until told otherwise the map shows central Beijing, as the SDK does.
    private MapStatus mapStatus = new MapStatus(new LatLng(39.915, 116.404), 12f);
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private OnMapLoadedCallback mapLoadedCallback;
    private OnMarkerClickListener markerClickListener;
    private boolean loaded;
    private boolean released;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    /** Called once the map has finished loading. */
    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    /** Called when a marker is tapped. */
    public interface OnMarkerClickListener {
        /**
         * @return true when the click was handled
         */
        boolean onMarkerClick(Marker marker);
    }

    /**
     * Returns this map's gesture switches.
     */
    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Sets the callback run once the map has loaded (after the MapView's first layout). If the map
     * has already loaded, the callback is posted to run at once.
     */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        mapLoadedCallback = callback;
        if (loaded && callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!released && mapLoadedCallback == callback) {
                        callback.onMapLoaded();
                    }
                }
            });
        }
    }

    /**
     * Sets the listener told of marker taps.
     */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /**
     * Applies the change to the map status at once.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        if (update == null) {
            return;
        }
        mapStatus = update.applyTo(mapStatus);
        mapView.postInvalidate();
    }

    /**
     * Returns the centre and zoom the map shows.
     */
    public MapStatus getMapStatus() {
        return mapStatus;
    }

    /**
     * Returns the largest zoom level (21).
     */
    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    /**
     * Turns the my-location layer on or off.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        mapView.postInvalidate();
    }

    /**
     * Sets the position the my-location layer shows (drawn only while the layer is on).
     */
    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        mapView.postInvalidate();
    }

    /**
     * Adds the overlay described and returns it (a {@link Marker} for {@link MarkerOptions}, a
     * {@link Polyline} for {@link PolylineOptions}).
     */
    public Overlay addOverlay(OverlayOptions options) {
        if (options == null) {
            return null;
        }
        Overlay overlay = options.newOverlay();
        synchronized (overlays) {
            overlays.add(overlay);
        }
        mapView.postInvalidate();
        return overlay;
    }

    /**
     * Adds each overlay described, in order, and returns them.
     */
    public List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> added = new ArrayList<>();
        if (options == null) {
            return added;
        }
        for (OverlayOptions option : options) {
            Overlay overlay = addOverlay(option);
            if (overlay != null) {
                added.add(overlay);
            }
        }
        return added;
    }

    /**
     * Removes every overlay.
     */
    public void clear() {
        synchronized (overlays) {
            overlays.clear();
        }
        mapView.postInvalidate();
    }

    /**
     * Stand-in accessor: the overlays on the map, in the order added (a read-only copy).
     */
    public List<Overlay> getOverlays() {
        synchronized (overlays) {
            return Collections.unmodifiableList(new ArrayList<>(overlays));
        }
    }

    /**
     * Stand-in trigger: reports a click on the marker to the marker-click listener, as a tap on it
     * in the MapView does.
     *
     * @return the listener's answer, or false when there is none
     */
    public boolean performMarkerClick(Marker marker) {
        OnMarkerClickListener listener = markerClickListener;
        return !released && listener != null && marker != null && listener.onMarkerClick(marker);
    }

    /**
     * Stand-in trigger: marks the map loaded and runs the map-loaded callback, as the MapView does
     * after its first layout.
     */
    public void performMapLoaded() {
        loaded = true;
        OnMapLoadedCallback callback = mapLoadedCallback;
        if (!released && callback != null) {
            callback.onMapLoaded();
        }
    }

    /** Posts {@link #performMapLoaded} (the MapView calls this after its first layout). */
    void scheduleMapLoaded() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!loaded && !released) {
                    performMapLoaded();
                }
            }
        });
    }

    /** Drops the overlays and listeners (the MapView is destroyed). */
    void release() {
        released = true;
        mapLoadedCallback = null;
        markerClickListener = null;
        synchronized (overlays) {
            overlays.clear();
        }
    }

    /** Draws the overlays and my-location layer into a view of the given size. */
    void draw(Canvas canvas, int width, int height) {
        List<Overlay> snapshot = getOverlays();
        for (Overlay overlay : snapshot) {
            if (overlay instanceof Polyline) {
                drawPolyline(canvas, (Polyline) overlay, width, height);
            }
        }
        for (Overlay overlay : snapshot) {
            if (overlay instanceof Marker) {
                drawMarker(canvas, (Marker) overlay, width, height);
            }
        }
        MyLocationData data = myLocationData;
        if (myLocationEnabled && data != null) {
            PointF p = toScreen(new LatLng(data.latitude, data.longitude), width, height);
            float radius = (float) (data.accuracy / metresPerPixel(data.latitude));
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0x332196F3);
            canvas.drawCircle(p.x, p.y, radius, paint);
            paint.setColor(0xFFFFFFFF);
            canvas.drawCircle(p.x, p.y, 10f, paint);
            paint.setColor(0xFF2196F3);
            canvas.drawCircle(p.x, p.y, 7f, paint);
        }
    }

    /** Returns the topmost marker whose icon covers the view point, or null. */
    Marker markerAt(float x, float y, int width, int height) {
        List<Overlay> snapshot = getOverlays();
        for (int i = snapshot.size() - 1; i >= 0; i--) {
            Overlay overlay = snapshot.get(i);
            if (!(overlay instanceof Marker)) {
                continue;
            }
            Marker marker = (Marker) overlay;
            Bitmap bitmap = marker.getIcon().getBitmap();
            PointF p = toScreen(marker.getPosition(), width, height);
            float left = p.x - marker.getAnchorX() * bitmap.getWidth();
            float top = p.y - marker.getAnchorY() * bitmap.getHeight();
            if (x >= left && x <= left + bitmap.getWidth() && y >= top && y <= top + bitmap.getHeight()) {
                return marker;
            }
        }
        return null;
    }

    private void drawPolyline(Canvas canvas, Polyline polyline, int width, int height) {
        Path path = new Path();
        boolean first = true;
        for (LatLng point : polyline.getPoints()) {
            PointF p = toScreen(point, width, height);
            if (first) {
                path.moveTo(p.x, p.y);
                first = false;
            } else {
                path.lineTo(p.x, p.y);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(polyline.getWidth());
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(polyline.getColor());
        canvas.drawPath(path, paint);
    }

    private void drawMarker(Canvas canvas, Marker marker, int width, int height) {
        Bitmap bitmap = marker.getIcon().getBitmap();
        if (bitmap.isRecycled()) {
            return;
        }
        PointF p = toScreen(marker.getPosition(), width, height);
        canvas.drawBitmap(bitmap, p.x - marker.getAnchorX() * bitmap.getWidth(),
                p.y - marker.getAnchorY() * bitmap.getHeight(), null);
    }

    /** Projects a position to view pixels, the map centre being the view centre. */
    private PointF toScreen(LatLng point, int width, int height) {
        MapStatus status = mapStatus;
        double scale = TILE_SIZE * Math.pow(2, status.zoom);
        double x = (worldX(point.longitude) - worldX(status.target.longitude)) * scale + width / 2.0;
        double y = (worldY(point.latitude) - worldY(status.target.latitude)) * scale + height / 2.0;
        return new PointF((float) x, (float) y);
    }

    private double metresPerPixel(double latitude) {
        double scale = TILE_SIZE * Math.pow(2, mapStatus.zoom);
        return Math.cos(Math.toRadians(latitude)) * EARTH_CIRCUMFERENCE / scale;
    }

    /** Web Mercator x of a longitude, 0..1 from 180°W to 180°E. */
    static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Web Mercator y of a latitude, 0..1 from north to south. */
    static double worldY(double latitude) {
        double lat = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude));
        double sin = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    /** Inverse of {@link #worldX}. */
    static double longitudeOf(double x) {
        return x * 360 - 180;
    }

    /** Inverse of {@link #worldY}. */
    static double latitudeOf(double y) {
        return 90 - 360 * Math.atan(Math.exp((y - 0.5) * 2 * Math.PI)) / Math.PI;
    }

    /** Keeps a zoom level inside the map's range. */
    static float clampZoom(float zoom) {
        if (Float.isNaN(zoom)) {
            return MIN_ZOOM;
        }
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
