// Stand-in for the Baidu map SDK, which can't be had here: a new centre and/or zoom level for the map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
    final LatLng target; // null keeps the centre
    final float zoom; // NaN keeps the zoom level

    MapStatusUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
