/* Stand-in for the Baidu Map SDK PolylineOptions (not served here): points, width and colour of a
 * line to add. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Describes a polyline through two or more points.
 */
public final class PolylineOptions extends OverlayOptions {

    private List<LatLng> points;
    private int width = 5;
    private int color = 0xFF000000;

    public PolylineOptions() {
    }

    /**
     * Sets the line width in pixels.
     */
    public PolylineOptions width(int width) {
        if (width > 0) {
            this.width = width;
        }
        return this;
    }

    /**
     * Sets the line colour (ARGB).
     */
    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    /**
     * Sets the points, in order; a copy of the list is kept.
     *
     * @throws IllegalArgumentException for a null list, fewer than two points or a null point
     */
    public PolylineOptions points(List<LatLng> points) {
        if (points == null) {
            throw new IllegalArgumentException("points list can not be null");
        }
        if (points.size() < 2) {
            throw new IllegalArgumentException("points count can not be less than 2");
        }
        if (points.contains(null)) {
            throw new IllegalArgumentException("points list can not contain null");
        }
        this.points = Collections.unmodifiableList(new ArrayList<>(points));
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }

    @Override
    Overlay newOverlay() {
        if (points == null) {
            throw new IllegalStateException("when you add a polyline, you must set its points");
        }
        return new Polyline(points, width, color);
    }
}
