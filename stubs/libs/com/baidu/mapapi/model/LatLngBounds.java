/* Stand-in for the Baidu Map SDK LatLngBounds (not served here): the smallest latitude/longitude
 * box around the points given to its Builder. */
package com.baidu.mapapi.model;

/**
 * A rectangle in latitude/longitude, given by its north-east and south-west corners.
 */
public class LatLngBounds {

    /** North-east corner (largest latitude and longitude). */
    public final LatLng northeast;
    /** South-west corner (smallest latitude and longitude). */
    public final LatLng southwest;

    LatLngBounds(LatLng northeast, LatLng southwest) {
        this.northeast = northeast;
        this.southwest = southwest;
    }

    /**
     * Returns whether the point lies inside the box or on its edge.
     */
    public boolean contains(LatLng point) {
        return point != null
                && point.latitude >= southwest.latitude && point.latitude <= northeast.latitude
                && point.longitude >= southwest.longitude && point.longitude <= northeast.longitude;
    }

    @Override
    public String toString() {
        return "southwest: " + southwest + "; northeast: " + northeast;
    }

    /**
     * Grows a box point by point.
     */
    public static final class Builder {

        private double north;
        private double south;
        private double east;
        private double west;
        private boolean empty = true;

        public Builder() {
        }

        /**
         * Widens the box so it holds the point; a null point is ignored.
         */
        public Builder include(LatLng point) {
            if (point == null) {
                return this;
            }
            if (empty) {
                north = south = point.latitude;
                east = west = point.longitude;
                empty = false;
            } else {
                north = Math.max(north, point.latitude);
                south = Math.min(south, point.latitude);
                east = Math.max(east, point.longitude);
                west = Math.min(west, point.longitude);
            }
            return this;
        }

        /**
         * Returns the box around every point included.
         *
         * @throws IllegalStateException when no point was included
         */
        public LatLngBounds build() {
            if (empty) {
                throw new IllegalStateException("LatLngBounds.Builder: no point included");
            }
            return new LatLngBounds(new LatLng(north, east), new LatLng(south, west));
        }
    }
}
