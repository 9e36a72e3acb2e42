// Stand-in for the Baidu map SDK, which can't be had here: no map tiles, a plain ground with the
// markers (red) and the user's position (blue) as dots on a flat projection around the map's
// centre; a tap reports the point under the finger to the BaiduMap's click listener.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class MapView extends View {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(0xFFE4EEDC);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onDestroy() {
    }

    // Degrees per pixel at the map's zoom level.
    private double scale() {
        return 360 / (256 * Math.pow(2, map.zoom));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            map.click(new LatLng(map.target.latitude - (event.getY() - getHeight() / 2f) * scale(),
                    map.target.longitude + (event.getX() - getWidth() / 2f) * scale()));
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(0xFFD03030);
        for (MarkerOptions marker : map.markers) {
            dot(canvas, marker.position, 12);
        }
        if (map.myLocationEnabled && map.locationData != null) {
            paint.setColor(0xFF2060D0);
            dot(canvas, new LatLng(map.locationData.latitude, map.locationData.longitude), 10);
        }
    }

    private void dot(Canvas canvas, LatLng point, float radius) {
        float x = (float) (getWidth() / 2f + (point.longitude - map.target.longitude) / scale());
        float y = (float) (getHeight() / 2f - (point.latitude - map.target.latitude) / scale());
        canvas.drawCircle(x, y, radius, paint);
    }
}
