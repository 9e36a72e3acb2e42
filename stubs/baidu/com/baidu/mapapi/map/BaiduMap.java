// Stand-in for the Baidu map SDK, which can't be had here: keeps the markers, centre, zoom and
// location data that its MapView draws, and hands taps on the view to the click listener.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        void onMapPoiClick(MapPoi mapPoi);
    }

    private final View view;
    final List<MarkerOptions> markers = new ArrayList<>();
    LatLng target = new LatLng(0, 0);
    float zoom = 12f;
    MyLocationData locationData;
    boolean myLocationEnabled;
    private OnMapClickListener clickListener;

    BaiduMap(View view) {
        this.view = view;
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            zoom = update.zoom;
        }
        view.postInvalidate();
    }

    /**
     * Jumps straight to the new centre and zoom, with none of the animation the Baidu SDK gives.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void setMyLocationData(MyLocationData locationData) {
        this.locationData = locationData;
        view.postInvalidate();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.postInvalidate();
    }

    public void addOverlay(MarkerOptions options) {
        markers.add(options);
        view.postInvalidate();
    }

    public void clear() {
        markers.clear();
        view.postInvalidate();
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    /**
     * Only onMapClick is ever called; onMapPoiClick never fires here, unlike in the Baidu SDK.
     */
    void click(LatLng latLng) {
        if (clickListener != null) {
            clickListener.onMapClick(latLng);
        }
    }
}
