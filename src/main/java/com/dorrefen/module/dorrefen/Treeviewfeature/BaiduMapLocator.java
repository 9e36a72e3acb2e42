/*
 * Wraps a Baidu map view and a Baidu LocationClient so a screen can show the device position,
 * follow it, drop star markers and record where the user taps. initMap, or initLocationClient for
 * a map-less instance, must run before startFollowingLocation or listenLocationSilently, because
 * both register on the client it builds; onResume starts that client and onPause stops it. Both
 * listener kinds write the newest fix into longitude and latitude, which getLastCoordinates hands
 * out as a two-entry list, longitude first. The Activity constructor also builds a
 * GpsLocationHelper, which owns a second, map-less instance of this class as its fallback source.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;

public class BaiduMapLocator implements BaiduMap.OnMapClickListener {

    public MapView mapView;
    public TextureMapView textureMapView;
    /**
     * Set true whenever a client is built; the follow listener clears it after centring the map
     * once, so only the first fix moves the camera.
     */
    public boolean firstLocate;
    public BaiduMap baiduMap;
    public LocationClient locationClient;
    /**
     * Newest non-null fix from either listener; it stays null until one arrives, and
     * moveToCurrentLocation reports that case with a toast.
     */
    BDLocation lastLocation;
    //经纬度坐标系、bd09ll等
    public double longitude = 0.0;
    /**
     * Both stay 0.0 until a fix arrives and are reset to 0.0 when a listener gets a null fix;
     * GpsLocationHelper treats a 0 in either one as no Baidu result.
     */
    public double latitude = 0.0;

    //用户地图点击获取坐标
    public double clickLongitude = 0.0;
    public double clickLatitude = 0.0;

    //GPS本地获取器(百度地位获取失败会调用它)
    public GpsLocationHelper gpsHelper;

    public double pendingLongitude = 0.0;
    public double pendingLatitude = 0.0;

    //地图点击位置
    public LatLng clickedPoint;
    public String addressResult = null;


    public String addressBdaohang = "addressBdaohang";
    public String addressText = "";
    public boolean addressLoaded = false;

    /**
     * Map screen form: keeps the activity for toasts and builds the GPS helper, whose own
     * constructor creates and configures a map-less locator; mapView is left null, so initMap
     * falls back to the TextureMapView.
     */
    public BaiduMapLocator(Activity activity, TextureMapView mapView) {
        this.activity = activity;
        textureMapView = mapView;
        gpsHelper = new GpsLocationHelper(activity);
    }

    /**
     * GpsLocationHelper uses this form only with initLocationClient, listenLocationSilently and
     * getLastCoordinates; baiduMap, activity and both views stay null in it.
     */
    public BaiduMapLocator(Context context) {
        this.context = context;
    }

    //初始化地图
    public void initMap(Activity activity) {
        // A plain MapView wins when one is set; otherwise textureMapView must be non-null, or the
        // getMap call throws NullPointerException.
        if (mapView != null) {
            baiduMap = mapView.getMap();
        } else {
            baiduMap = textureMapView.getMap();
        }
        //缩放倍数
        MapStatusUpdate update = MapStatusUpdateFactory.zoomTo(15f);
        baiduMap.setMapStatus(update);
        //核心实例初始化
        locationClient = new LocationClient(activity);
        firstLocate = true;
        //定位配置
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setOpenGps(true); // 是否打开GPS
        option.setLocationNotify(true);//可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
        option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系
        option.setScanSpan(1000);//可选，设置定位间隔时间，默认0；此处为1s
        locationClient.setLocOption(option);//LocationClientOption为定位参数
        //跟随模式
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                .fromResource(android.R.drawable.ic_notification_overlay);
        MyLocationConfiguration myLocationConfiguration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, true, bitmapDescriptor);
    }

    //核心实例初始化
    public void initLocationClient(Context activity) {
        // Same client settings as initMap (bd09ll coordinates, 1000 ms interval, GPS on) without
        // touching any map, so it can run on the Context-only instance.
        locationClient = new LocationClient(activity);
        firstLocate = true;
        //定位配置
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setOpenGps(true); // 是否打开GPS
        option.setLocationNotify(true);//可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
        option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系
        option.setScanSpan(1000);//可选，设置定位间隔时间，默认0；此处为1s
        locationClient.setLocOption(option);//LocationClientOption为定位参数
    }


    @SuppressLint("InlinedApi")
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.INTERNET,
            Manifest.permission.READ_SYNC_SETTINGS,
            Manifest.permission.WAKE_LOCK,
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_SETTINGS,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
            Manifest.permission.READ_LOGS,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };


    //开始定位（一直更新坐标模式）
    public void startFollowingLocation() {
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onReceiveLocation(BDLocation bdLocation) {
                // By operator precedence this reads: null fix, or both views gone; once onDestroy
                // has nulled the views, later fixes skip baiduMap and only report 0.0, 0.0.
                if (bdLocation == null || mapView == null && textureMapView == null) {
                    longitude = 0.0;
                    latitude = 0.0;
                    return;
                }
                //创建定位数据构造器，获取当前位置经纬度
                MyLocationData locationData = new MyLocationData.Builder()
                        .accuracy(bdLocation.getRadius())
                        .direction(100)
                        .latitude(bdLocation.getLatitude())
                        .longitude(bdLocation.getLongitude())
                        .build();
                //配置
                baiduMap.setMyLocationData(locationData);
                //获取最新地点
                lastLocation = bdLocation;
                longitude = bdLocation.getLongitude();
                latitude = bdLocation.getLatitude();
                //首次定位时移动地图到当前位置
                if (firstLocate) {
                    firstLocate = false;
                    MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()));
                    baiduMap.animateMapStatus(update);
                }
            }
        });
    }

    //静默定位
    public void listenLocationSilently() {
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onReceiveLocation(BDLocation bdLocation) {
                // Needs no map, so it suits the Context-only instance; a null fix resets both
                // coordinates to 0.0 but keeps lastLocation.
                if (bdLocation == null) {
                    longitude = 0.0;
                    latitude = 0.0;
                    return;
                }
                //获取最新地点
                lastLocation = bdLocation;
                longitude = bdLocation.getLongitude();
                latitude = bdLocation.getLatitude();
            }
        });
    }

    //移动地图到当前定位点(百度定位)
    public void moveToCurrentLocation() {
        // Uses lastLocation rather than the longitude/latitude fields, so the camera goes to the
        // last real fix even after a null fix has zeroed those fields.
        if (lastLocation != null) {
            MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()));
            baiduMap.animateMapStatus(update);
        } else {
            Toast.makeText(this.activity, "未捕获位置", Toast.LENGTH_LONG).show();
        }
    }

    //移动地图到指定经纬度地点
    public void moveToCoordinates(double longitude, double latitude) {
        // -1 is the value GpsLocationHelper holds until it has a position; if either argument
        // equals it, the map does not move. Arguments come longitude first and are swapped into
        // LatLng(latitude, longitude).
        if (latitude == -1 || longitude == -1) {
            Toast.makeText(this.activity, "未获得位置信息", Toast.LENGTH_LONG).show();
        } else {
            MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(new LatLng(latitude, longitude));
            baiduMap.animateMapStatus(update);
        }


    }

    //Activity 的声明周期只能在Activity里实现
    protected void onResume(Activity activity) {
        baiduMap.setMyLocationEnabled(true);//启用定位组件
        if (!locationClient.isStarted()) {//防止多次开启
            locationClient.start();//开启百度地图定位事件
        }
    }

    protected void onPause(Activity activity) {
        baiduMap.setMyLocationEnabled(false);//禁用定位组件
        locationClient.stop();
    }

    protected void onDestroy(Activity activity) {
        // Views are nulled after destroy so the follow listener's view check returns early on
        // later fixes instead of drawing on a destroyed map.
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }

        if (textureMapView != null) {
            textureMapView.onDestroy();
            textureMapView = null;
        }
    }

    //添加一个坐标锚点
    public void addMarker(double longitude, double latitude) {

        // Arguments arrive longitude first while LatLng takes latitude first, e.g.
        // addMarker(116.4, 39.9) puts the marker at latitude 39.9, longitude 116.4.
        LatLng point = new LatLng(latitude, longitude); // 设置经纬度坐标点
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(android.R.drawable.btn_star_big_on);
        MarkerOptions markerOptions = new MarkerOptions()
                .position(point)
                .icon(bitmap);


        baiduMap.addOverlay(markerOptions); // 将当前坐标添加到地图上


    }

    //清理所有的标记点
    public void clearMap() {
        baiduMap.clear();
    }


    //baiduMap中增加地图的单击事件监听者，在单击的回调中获取到点击地图的经纬度值
    Activity activity;
    public Context context;

    @SuppressLint("SetTextI18n")
    public void handleMapTap(LatLng latLng) {
        // Clearing first removes every overlay, so at most one tap marker is shown, and any marker
        // added earlier through addMarker disappears too.
        baiduMap.clear();

        clickLongitude = latLng.longitude;
        clickLatitude = latLng.latitude;
        System.out.println("点击获取：" + clickLongitude + ";" + clickLatitude + ";");
        addMarker(clickLongitude, clickLatitude);

    }

    /**
     * Only records the tapped point; unlike handleMapTap it neither clears the map nor draws a
     * marker.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        //获取当点击的地理位置
        clickedPoint = latLng;
        //获取经纬度值
        clickLongitude = clickedPoint.longitude;
        clickLatitude = clickedPoint.latitude;
    }

    //onMapClick最后Despatch给外界回调
    public void setMapClickListener(Context activity) {
        // The passed object itself must implement BaiduMap.OnMapClickListener or the cast throws
        // ClassCastException; taps then reach that object, not this class's onMapClick.
        baiduMap.setOnMapClickListener((BaiduMap.OnMapClickListener) activity);
    }

    @Override
    public void onMapPoiClick(MapPoi mapPoi) {
    }

    //获取本次坐标经纬度
    public ArrayList<Double> getLastCoordinates() {
        // Always two entries, longitude at index 0 and latitude at index 1; both are 0.0 before
        // the first fix or after a null fix.
        ArrayList<Double> alllist = new ArrayList<>();
        alllist.add(longitude);
        alllist.add(latitude);
        return alllist;
    }
}
