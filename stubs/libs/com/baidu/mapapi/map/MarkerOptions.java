/* Stand-in for the Baidu Map SDK MarkerOptions (not served here): position, icon and anchor of a
 * marker to add. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Describes a marker: an icon placed at a position, with an anchor point inside the icon.
 */
public final class MarkerOptions extends OverlayOptions {

    private LatLng position;
    private BitmapDescriptor icon;
    private float anchorX = 0.5f;
    private float anchorY = 1.0f;

    public MarkerOptions() {
    }

    /**
     * Sets where the marker stands.
     */
    public MarkerOptions position(LatLng position) {
        if (position == null) {
            throw new IllegalArgumentException("marker's position can not be null");
        }
        this.position = position;
        return this;
    }

    /**
     * Sets the marker's icon.
     */
    public MarkerOptions icon(BitmapDescriptor icon) {
        if (icon == null) {
            throw new IllegalArgumentException("marker's icon can not be null");
        }
        this.icon = icon;
        return this;
    }

    /**
     * Sets the point of the icon placed on the position, as fractions of its width and height
     * (0.5, 1.0 by default: bottom centre). Values outside 0..1 are ignored.
     */
    public MarkerOptions anchor(float anchorX, float anchorY) {
        if (anchorX >= 0f && anchorX <= 1f && anchorY >= 0f && anchorY <= 1f) {
            this.anchorX = anchorX;
            this.anchorY = anchorY;
        }
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public float getAnchorX() {
        return anchorX;
    }

    public float getAnchorY() {
        return anchorY;
    }

    @Override
    Overlay newOverlay() {
        if (position == null) {
            throw new IllegalStateException("when you add a marker, you must set its position");
        }
        if (icon == null) {
            throw new IllegalStateException("when you add a marker, you must set its icon");
        }
        return new Marker(position, icon, anchorX, anchorY);
    }
}
