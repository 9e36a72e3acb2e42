// Stand-in for the Baidu map SDK, which can't be had here: the user's position as the map shows it.
package com.baidu.mapapi.map;

public class MyLocationData {
    public double latitude;
    public double longitude;
    public float accuracy;
    public float direction;

    public static class Builder {
        private final MyLocationData data = new MyLocationData();

        public Builder accuracy(float accuracy) {
            data.accuracy = accuracy;
            return this;
        }

        public Builder direction(float direction) {
            data.direction = direction;
            return this;
        }

        public Builder latitude(double latitude) {
            data.latitude = latitude;
            return this;
        }

        public Builder longitude(double longitude) {
            data.longitude = longitude;
            return this;
        }

        public MyLocationData build() {
            return data;
        }
    }
}
