/* Stand-in for the Baidu Map SDK MyLocationData (not served here): the position shown by the
 * map's my-location layer. */
package com.baidu.mapapi.map;

/**
 * A position for the my-location layer, made with {@link Builder}.
 */
public class MyLocationData {

    /** Latitude in degrees. */
    public final double latitude;
    /** Longitude in degrees. */
    public final double longitude;
    /** Accuracy radius in metres. */
    public final float accuracy;
    /** Heading in degrees clockwise from north. */
    public final float direction;

    MyLocationData(double latitude, double longitude, float accuracy, float direction) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.direction = direction;
    }

    /**
     * Builds {@link MyLocationData}.
     */
    public static class Builder {

        private double latitude;
        private double longitude;
        private float accuracy;
        private float direction;

        public Builder() {
        }

        public Builder latitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder longitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder accuracy(float accuracy) {
            this.accuracy = accuracy;
            return this;
        }

        public Builder direction(float direction) {
            this.direction = direction;
            return this;
        }

        public MyLocationData build() {
            return new MyLocationData(latitude, longitude, accuracy, direction);
        }
    }
}
