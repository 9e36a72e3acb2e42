/*
 * Finds the device position with Android's LocationManager and stores it in gpsLatitude and
 * gpsLongitude, which hold -1 until a position is known. startLocating needs the GPS provider on
 * and, from API 23, the fine-location permission; otherwise it opens the location settings screen
 * or a permission dialog, and handleActivityResult reruns it when the settings screen returns.
 * fetchLastKnownLocation reads the best provider's cached fix, and updateLocation falls back from
 * it to the network provider's cached fix and then to the coordinates of a map-less
 * BaiduMapLocator that this helper builds and keeps listening. Each path reads a position that is
 * already cached rather than waiting for one.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;

public class GpsLocationHelper {
    /**
     * Results of the last startLocating call; -1 means no position yet, the value
     * BaiduMapLocator.moveToCoordinates checks for.
     */
    double gpsLongitude;
    double gpsLatitude;
    /**
     * Must be an Activity whenever startLocating has to ask for permission or open settings,
     * because both paths cast it.
     */
    Context context;
    public LocationManager locationManager;
    private int requestCode = 99;

    //百度地位获取器（如果GPS获取不到，百度定位作为后备定位）
    public BaiduMapLocator mapLocator;

    /**
     * Sets the -1 markers and prepares the Baidu fallback: a map-less locator whose silent
     * listener keeps its coordinates current while its client runs.
     */
    public GpsLocationHelper(Context context) {
        this.context = context;
        gpsLatitude = -1;
        gpsLongitude = -1;

        mapLocator = new BaiduMapLocator(context);
        mapLocator.initLocationClient(context);
        mapLocator.listenLocationSilently();
    }


    /**
     * Requested with request code 100 when fine location is not granted on API 23 and above.
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE
    };

    /*
    * 开始定位
    *
    * */
    public void startLocating() {
        // Reset first so a run that finds nothing leaves -1 instead of the previous position.
        gpsLatitude = -1;
        gpsLongitude = -1;

        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
        assert locationManager != null;
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // Runtime permission checks exist from API 23; below that, permissions are granted at
            // install, so the cached fix is read directly.
            if (Build.VERSION.SDK_INT >= 23) {
                int fineLocationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
                if (fineLocationPermission != PackageManager.PERMISSION_GRANTED) {
                    // The run ends here with both fields at -1; startLocating has to run again
                    // after the user grants the permission.
                    ActivityCompat.requestPermissions((Activity) context, PERMISSIONS, 100);
                } else {
                    fetchLastKnownLocation();
                }
            } else {
                fetchLastKnownLocation();
            }

        } else {
            Toast.makeText(context, "系统检测到未开启GPS定位服务,请开启", Toast.LENGTH_SHORT).show();
            // Code 1315 is what handleActivityResult matches to call startLocating again when the
            // user returns from the settings screen.
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            ((Activity) context).startActivityForResult(intent, 1315);
        }
    }

    /**
     * 监听GPS状态的改变
     */
    LocationListener locationListener = new LocationListener() {
        //GPS状态发生变化时触发
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        //GPS禁用时触发
        @Override
        public void onProviderDisabled(String provider) {
        }

        //GPS开启时触发
        @Override
        public void onProviderEnabled(String provider) {
        }

        //定位信息改变时触发
        @Override
        public void onLocationChanged(Location location) {
            // The fix is now cached for getLastKnownLocation, so the request can end.
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
        }
    };

    //获取最近一次定位结果
    private void fetchLastKnownLocation() {
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE); //设置定位精准度
        criteria.setAltitudeRequired(false); //是否需要海拔
        criteria.setBearingRequired(false); // 是否需要方位
        criteria.setCostAllowed(false); //是否允许付费
        criteria.setPowerRequirement(Criteria.POWER_LOW); //消耗电量
        assert locationManager != null;
        // With enabledOnly set, only a currently enabled provider is chosen; the criteria ask for
        // fine accuracy at low power, so the result can be GPS or network, or null when none
        // matches.
        String bestProvider = locationManager.getBestProvider(criteria, true); //getBestProvider 会返回最好的定位方式
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // The cached fix may be null, which updateLocation handles through its fallbacks.
            updateLocation(locationManager.getLastKnownLocation(bestProvider));
        }
    }

    //根据定位结果更新坐标，GPS无结果时依次改用网络定位和百度定位
    private void updateLocation(Location location) {
        // With GPS on, the passed fix is used; with GPS off, the passed fix is ignored and the
        // network provider is read directly.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (location != null) {
                double dwei = location.getLatitude();
                double jwei = location.getLongitude();
                gpsLatitude = dwei;
                gpsLongitude = jwei;

                Log.d("tag-updategpslocation", "维度：" + dwei + "\n经度" + jwei);
                System.out.println("维度：" + dwei + "\n经度" + jwei);

                if (gpsLongitude != -1 && gpsLatitude != -1) return;
            } else {

                // getNetworkLocation already copies a found fix into gpsLatitude and gpsLongitude;
                // the list is empty when there is no fix or no permission.
                ArrayList<Double> locationParam = getNetworkLocation(context);
                // Any value at or below 0 counts as no result, e.g. a longitude of -0.1 sends
                // control to the Baidu fallback just like an empty list; if Baidu also has zeros,
                // the fields keep what getNetworkLocation stored.
                if (locationParam.size() <= 0 || locationParam.get(0) <= 0 || locationParam.get(1) <= 0) {
                    Log.d("tag-updategpslocation", "GPS无法获取到位置信息，改用百度地图采集。");
                    //百度地址采集

                    ArrayList<Double> list = mapLocator.getLastCoordinates();

                    System.out.println("list size:" + list.size());

                    if (list.size() > 0) {
                        // 0.0 is what the locator holds before its first fix or after a null fix.
                        if (list.get(0) == 0 || list.get(1) == 0) {
                            Log.d("tag-updategpslocation", "GPS、百度地图均无法获取到位置信息，改用百度地图采集也不行。");
                            return;
                        }
                        gpsLatitude = list.get(1);
                        gpsLongitude = list.get(0);
                    } else {
                        Log.d("tag-updategpslocation", "GPS、百度地图均无法获取到位置信息，改用百度地图采集也不行。");
                    }

                } else {
                    Toast.makeText(context, "GPS信号弱获取不到，调整为从网络获取位置信息...\n位置可能不精准", Toast.LENGTH_SHORT).show();

                    System.out.println("GPS信号弱获取不到，调整为从网络获取位置信息");

                    // Same values getNetworkLocation already stored, assigned again from the list
                    // with longitude at index 0.
                    gpsLongitude = locationParam.get(0);
                    gpsLatitude = locationParam.get(1);

                    return;
                }
            }
        } else {
            // updateLocation is only called after startLocating found GPS enabled, so this branch
            // runs only if GPS is switched off between that check and the one above.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // locationListener only ends the request at the first fix, so the position comes only from
                // getLastKnownLocation. That stays null while the provider has no cached fix.
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, locationListener);
                Location location1 = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (location1 != null) {
                    double latitude = location1.getLatitude();
                    double longitude = location1.getLongitude();
                    gpsLatitude = latitude;
                    gpsLongitude = longitude;
                }
            }
        }

    }

    /*
    * 从系统GPS服务开启设置界面返回后重新定位
    *
    * */
    public void handleActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so coming back with GPS still off makes startLocating open
        // the settings screen again.
        switch (requestCode) {
            case 1315:
                startLocating();
                break;

            default:
                break;
        }
    }

    /*
    * get Network Location passing by Context Object
    * 从网络上获取精准度不够准的位置信息
    * */
    public ArrayList<Double> getNetworkLocation(Context context) {
        // Returns [longitude, latitude] or an empty list; a found fix also overwrites gpsLatitude
        // and gpsLongitude as a side effect.
        ArrayList<Double> list = new ArrayList<>();
        LocationManager locationManager1 = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Starting updates lets the provider refresh its cache, but this call does not wait;
            // the read below gets whatever is cached at this moment.
            locationManager1.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, locationListener);
            Location location1 = locationManager1.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location1 != null) {
                double latitude = location1.getLatitude();
                double longitude = location1.getLongitude();
                gpsLatitude = latitude;
                gpsLongitude = longitude;

                list.add(longitude);
                list.add(latitude);
            }

        } else {
            Toast.makeText(context, "没有网络Internet获取权限", Toast.LENGTH_LONG).show();
        }
        return list;
    }
}
