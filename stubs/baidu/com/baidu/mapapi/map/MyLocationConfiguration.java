// Stand-in for the Baidu map SDK, which can't be had here: how the map shows the user's position.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public enum LocationMode { FOLLOWING }

    final LocationMode mode;
    final boolean showDirection;
    final BitmapDescriptor icon;

    public MyLocationConfiguration(LocationMode mode, boolean showDirection, BitmapDescriptor icon) {
        this.mode = mode;
        this.showDirection = showDirection;
        this.icon = icon;
    }
}
