/*
 * Shows nearby gas stations on an AMap map and tracks the user's own position and heading.
 * Location fixes arrive through activate and onLocationChanged, which move a custom GPS marker and
 * save the position to StaticUser and Hawk, while orientation sensor readings rotate that marker.
 * When the camera stops far enough away or at a new zoom, getGasStation sends an async cloud query
 * around the camera center, and onCloudSearched redraws up to nine station markers whose snippets
 * pack the station fields with "@". Tapping a marker shows a window built by getInfoWindow and
 * render from that snippet, with buttons for navigation, station details, and fuelling or QR
 * scanning.
 */
package com.norlano.GasApp.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureSupportMapFragment;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.cloud.CloudItem;
import com.amap.api.services.cloud.CloudItemDetail;
import com.amap.api.services.cloud.CloudResult;
import com.amap.api.services.cloud.CloudSearch;
import com.amap.api.services.core.LatLonPoint;
import com.norlano.GasApp.activity.AddGasActivity;
import com.norlano.GasApp.activity.GasStationDetailActivity;
import com.norlano.GasApp.activity.LoginActivity;
import com.norlano.GasApp.activity.QRCaptureActivity;
import com.norlano.GasApp.activity.SearchStationActivity;
import com.norlano.GasApp.activity.SimpleNaviActivity;
import com.norlano.GasApp.base.BaseFragment;
import com.norlano.GasApp.bean.StaticUser;
import com.norlano.GasApp.utils.StringFnUtils;
import com.norlano.GasApp.xutils.util.LogUtils;
import com.bumptech.glide.Glide;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

/**
 * 加油站作为主界面的地图Fragment
 */
public class StationMapFragment extends BaseFragment implements LocationSource, AMapLocationListener, SensorEventListener,
        AMap.OnCameraChangeListener, AMap.OnMarkerClickListener, AMap.InfoWindowAdapter, AMap.OnMapClickListener,
        AMap.OnMapTouchListener, CloudSearch.OnCloudSearchListener {

    /**
     * Filter buttons; their backgrounds swap between clicked and unclicked images to show which
     * filter is active.
     */
    @Bind(R.id.map_all)
    ImageView mapAll;
    @Bind(R.id.map_co)
    ImageView mapCo;
    private AMap aMap;
    /**
     * Zoom seen at the last camera stop; a different zoom at the next stop forces a station
     * reload.
     */
    private float currentZoomLevel = 12.0f;//地图当前的缩放值
    /**
     * Cleared after the first location callback, whether or not it succeeded, so the camera can
     * jump to the user only once.
     */
    public Boolean isFirstLocation = true;//是否第一次定位
    private LatLng myPositon;//我的位置
    /**
     * Time of the last applied marker rotation; together with TIME_SENSOR it allows at most one
     * rotation per 100 ms.
     */
    private long lastTime = 0;// 上次发送时间
    private final long TIME_SENSOR = 100;// 发送时间间隔
    /**
     * Listener handed over by the map in activate, and null while location is off; pausedListener
     * keeps it across a pause so onResume can reactivate with it.
     */
    private LocationSource.OnLocationChangedListener mListener;
    private LocationSource.OnLocationChangedListener pausedListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private Sensor mSensor;
    private SensorManager mSensorManager;  // 方向传感器
    private float mAngle;
    private Marker mGPSMarker; // 模拟车辆Marker
    /**
     * Last camera center, starting at 0,0 so the first camera stop is far enough away to load
     * stations; every cloud query is centered here.
     */
    private double centerLat;
    private double centerLng;
    private Marker currentMarker;
    /**
     * Set to the target of each camera stop and used as the end point by both navigation buttons;
     * a marker click animates the camera onto the marker, so after that stop it holds that
     * station's position.
     */
    private LatLng destinationPosition;//导航时的终点位置
    /**
     * Set by the cooperating-filter button so the next result set also moves the camera to its
     * first station, then cleared there.
     */
    private boolean click = false;
    private ImageView info_img;//云图的显示图
    private CloudSearch.SearchBound bound;//查询范围
    private CloudSearch.Query query;//查询条件
    private CloudSearch cloudSearch;//云检索实例，用来建立连接，并提供点查询接口
    private LatLonPoint latLonPoint;
    private MarkerOptions markerOptions;
    private CloudItem cItem;
    /**
     * True once the query has switched to the alternate table, which stops a second retry on error
     * 1009.
     */
    private boolean stationAgain;
    /**
     * 0 shows all stations; 1 adds an isCooperate filter of 1 to 3 to the query.
     */
    private int mapStationType = 0;//把设置地图显示的类型设为全局，不默认为1

    public StationMapFragment() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map is fetched lazily here too; a listener saved by onPause restarts location and
        // the sensor, and clearing it afterwards keeps a later resume from activating twice.
        setUpMapIfNeeded();
        if (pausedListener != null) {
            activate(pausedListener);
            pausedListener = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saving the listener before deactivate sets mListener to null lets onResume restore the
        // same map listener.
        if (mListener != null) {
            pausedListener = mListener;
        }
        deactivate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The last known position is stored so setUpMap and onCameraChangeFinish can fall back to
        // it on the next start.
        if (myPositon != null) {
            Hawk.put("lastLat", myPositon.latitude);
            Hawk.put("lastLng", myPositon.longitude);
        }
        // deactivate normally destroys the client already; this covers the case where it is still
        // running.
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
            mlocationClient = null;
            mLocationOption = null;
        }

    }


    /**
     * 用此方式创建fragment,不必自己new
     */
    public static StationMapFragment newInstance() {
        return new StationMapFragment();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_map;
    }


    @Override
    public void initAfter(Bundle savedInstanceState) {
        // Views must be bound first, and cloudSearch is created before setUpMap so it exists when
        // a camera stop calls getGasStation.
        ButterKnife.bind(this, getContentView());
        // init
        cloudSearch = new CloudSearch(getApplicationContext());
        cloudSearch.setOnCloudSearchListener(this);// 设置数据返回监听
        setUpMapIfNeeded();
        setUpMap();
        // Resets the saved filter to all stations, matching the mapStationType field's start value
        // of 0.
        Hawk.put("mapStationType", 0);//注意地图默认是0,显示全部

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding and showing are routed to pause and resume so location updates and the sensor
        // stop while the map is hidden and restart when it is shown.
        if (hidden) {
            onPause();
        } else {
            onResume();
        }
    }

    /**
     * 判断aMap对象是否为空,如果为空,则初始化地图
     */
    private void setUpMapIfNeeded() {
        // The map comes from the child TextureSupportMapFragment with id map; later calls keep the
        // first instance.
        if (aMap == null) {
            aMap = ((TextureSupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map)).getMap();
        }
    }

    /**
     * 各个按钮的点击事件
     */
    @OnClick({R.id.map_location, R.id.map_co, R.id.map_all, R.id.map_zoomin, R.id.map_zoomout, R.id.map_search})
    public void doOnclick(View v) {
        switch (v.getId()) {
            case R.id.map_location://定位按钮
                // Recentering first closes any open info window; with no fix a toast is shown
                // instead.
                if (myPositon != null) {
                    if (currentMarker != null) {
                        currentMarker.hideInfoWindow();
                    }
                    if (aMap != null) {
                        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(myPositon, 13.5f));
                    }
                } else {
                    ToastStr("阿普未能定位");
                }
                break;
            case R.id.map_zoomin://放大地图
                if (aMap != null) {
                    aMap.animateCamera(CameraUpdateFactory.zoomIn());
                } else {
                    ToastStr("暂时不能放大地图");
                }
                break;
            case R.id.map_zoomout://缩小地图
                if (aMap != null) {
                    aMap.animateCamera(CameraUpdateFactory.zoomOut());
                } else {
                    ToastStr("暂时不能缩小地图");
                }
                break;
            case R.id.map_all://不只是合作油站
            {

                // Both filter buttons reload stations at once rather than waiting for a camera
                // stop.
                mapCo.setBackgroundResource(R.drawable.btn_co_unclick);
                mapAll.setBackgroundResource(R.drawable.btn_all_click);
                mapStationType = 0;
                Hawk.put("mapStationType", mapStationType);
                getGasStation(true);
            }
                break;
            case R.id.map_co://筛选合作油站

            {
                mapCo.setBackgroundResource(R.drawable.btn_co_click);
                mapAll.setBackgroundResource(R.drawable.btn_all_unclick);
                mapStationType = 1;
                Hawk.put("mapStationType", mapStationType);
                getGasStation(true);
                // click makes the next result move the camera to its first cooperating station.
                click = true;
            }
                break;
            case R.id.map_search://跳转到搜索界面
                // Search needs a logged-in user and a known position; a guest is sent to the login
                // screen first.
                if (!StaticUser.isLogin) {
                    openActivity(LoginActivity.class);
                } else {
                    if (myPositon != null) {
                        openActivity(SearchStationActivity.class);
                    } else {
                        ToastStr("目前无法定位，暂不能使用该功能");
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * 设置一些aMap的属性
     */
    private void setUpMap() {
        //重写系统定位蓝点
        mGPSMarker = aMap.addMarker(new MarkerOptions().title("gpsMarker").icon(BitmapDescriptorFactory.
                fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.location_marker)))
                .anchor(0.5f, 0.5f).setFlat(true));
        // The custom marker above is anchored at its center and drawn flat; sensor events rotate
        // it and location fixes move it, while the style below only changes how the map draws its
        // own location layer.
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.
                fromResource(R.drawable.back));// 设置小蓝点的图标
        myLocationStyle.strokeColor(Color.BLACK);
        myLocationStyle.radiusFillColor(Color.argb(100, 255, 255, 255));//设置圆形的填充颜色
        myLocationStyle.strokeWidth(0.1f);// 设置圆形的边框粗细
        aMap.setMyLocationStyle(myLocationStyle);
        // The map's built-in zoom controls are hidden because the layout's own zoom buttons drive
        // zoomIn and zoomOut.
        aMap.getUiSettings().setZoomControlsEnabled(false);//隐藏默认放大缩小按钮
        // 设置定位监听
        aMap.setLocationSource(this);
        // 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setMyLocationEnabled(true);
        //定位一次，且将视角移动到地图中心点
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        // Opens at the position saved by onDestroy, or at built-in coordinates when none is
        // stored, then zooms to 14; the first real fix moves the camera again in
        // onLocationChanged.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Hawk.get("lastLat", 30.658528),
                Hawk.get("lastLng", 104.075546)), 13.5f));
        aMap.animateCamera(CameraUpdateFactory.zoomTo(14));
        // From here on, camera stops drive station loading through onCameraChangeFinish.
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setInfoWindowAdapter(this);
        aMap.setOnMapClickListener(this);
        aMap.setOnMapTouchListener(this);
    }

    /**
     * 注册传感器
     */
    public void registerSensorListener() {
        // The manager and orientation sensor are looked up once and reused; each activate
        // registers the listener again.
        if (mSensorManager == null) {
            mSensorManager = (SensorManager) getActivity().getSystemService(getActivity().SENSOR_SERVICE);
            mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        }
        mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * 取消传感器监听
     */
    public void unRegisterSensorListener() {
        // Relies on registerSensorListener having run, since mSensorManager is set only there.
        mSensorManager.unregisterListener(this, mSensor);
    }

    /**
     * 获取手机方向，绑定mGPSMarker方向
     */
    public static int getScreenRotationOnPhone(Context context) {
        // Maps display rotation to degrees that are added to the compass heading; 270 is given as
        // -90, the same angle modulo 360, and an unknown value gives 0.
        final Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        switch (display.getRotation()) {
            case Surface.ROTATION_0:
                return 0;
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return -90;
        }
        return 0;
    }

    /**
     * 定位回调，更新我的位置
     */
    @Override
    public void onLocationChanged(AMapLocation aLocation) {
        // An error code of 0 means a valid fix: the map's location layer, the GPS marker,
        // StaticUser and the stored myLat/myLng are all updated along with myPositon.
        if (aLocation != null && aLocation.getErrorCode() == 0) {
            mListener.onLocationChanged(aLocation);//定位变化时，更新位置
            mGPSMarker.setPosition(new LatLng(aLocation.getLatitude(), aLocation.getLongitude()));
            StaticUser.myLat = aLocation.getLatitude();
            StaticUser.myLng = aLocation.getLongitude();
            Hawk.put("myLat", aLocation.getLatitude());
            Hawk.put("myLng", aLocation.getLongitude());
            myPositon = new LatLng(aLocation.getLatitude(), aLocation.getLongitude());
        } else if (aLocation != null) {
            LogUtils.e("定位失败：" + aLocation.getErrorCode() + aLocation.getErrorInfo());
        }
        // Only the first callback may recenter; if that first fix failed, myPositon is still null
        // and the camera stays where it is.
        if (isFirstLocation && myPositon != null) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myPositon, 13.5f));
        }
        isFirstLocation = false;
    }

    /**
     * 获取自定义InfoWindow窗口
     */
    @Override
    public View getInfoWindow(Marker marker) {
        View infoWindow;
        currentMarker = marker;
        // Field 4 of the "@"-separated snippet is isCooperate, as built in onCloudSearched; 1 to 3
        // use the cooperating layout and pass that value on as choice, and anything else uses the
        // plain layout with choice 0.
        String[] str = marker.getSnippet().split("@");
        if (str[4].equals("1")) {
            // 能用层次来解决，相同的只用render来渲染数据。
            infoWindow = LayoutInflater.from(getActivity()).inflate(R.layout.maker_layout, null);
            render(marker, infoWindow, 1);
        } else if (str[4].equals("2")) {
            infoWindow = LayoutInflater.from(getActivity()).inflate(R.layout.maker_layout, null);
            render(marker, infoWindow, 2);
        } else if (str[4].equals("3")) {
            infoWindow = LayoutInflater.from(getActivity()).inflate(R.layout.maker_layout, null);
            render(marker, infoWindow, 3);
        } else {
            // 此处定义不合作油站Marker样式
            infoWindow = LayoutInflater.from(getActivity()).inflate(R.layout.marker_layout_unco, null);
            render(marker, infoWindow, 0);
        }
        return infoWindow;
    }

    /**
     * 不处理View的样式，只获取View的内容
     */
    @Override
    public View getInfoContents(Marker marker) {
        // getInfoWindow already supplies the whole window, so no contents view is built.
        return null;
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // The listener is stored on every call, but a client is created only when none exists, so
        // repeated activation does not start a second client.
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(getActivity());
            mlocationClient.setLocationListener(this);
            mLocationOption = new AMapLocationClientOption();
            // 设置定位模式为低功耗模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            // Battery-saving mode with a fix every 120000 ms (two minutes), repeating rather than
            // once.
            mLocationOption.setInterval(1000 * 120);
            // 设置是否只定位一次
            mLocationOption.setOnceLocation(false);
            mlocationClient.setLocationOption(mLocationOption);
            // 每隔固定时间发起一次定位请求
            mlocationClient.startLocation();
        }
        registerSensorListener(); // 注册方向传感器
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Stops and destroys the client and drops the reference so the next activate builds a
        // fresh one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
        unRegisterSensorListener(); // 解绑方向传感器
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    /**
     * 地图停止移动时，判断位置变化，来确定是否要重新获取数据
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (cameraPosition != null) {
            LatLng latlng = cameraPosition.target;
            // Distance is measured from the previous center before it is overwritten: a 1500 m pan
            // at the same zoom gives res 1500 > 1000 and reloads, while a 400 m pan at the same
            // zoom does not.
            float res = AMapUtils.calculateLineDistance(latlng, new LatLng(centerLat, centerLng));
            // A negative latitude or longitude falls back to the position saved on the last
            // destroy.
            if (latlng.latitude < 0 || latlng.longitude < 0) {
                centerLat = Hawk.get("lastLat", 30.658528);
                centerLng = Hawk.get("lastLng", 104.075546);
            } else {
                centerLat = latlng.latitude;
                centerLng = latlng.longitude;
            }
            Hawk.put("centerLat", centerLat);
            Hawk.put("centerLng", centerLng);
            // The reload is skipped while the last tapped marker's info window is open.
            if (res > 1000 || cameraPosition.zoom != currentZoomLevel) {
                if (currentMarker == null) {
                    getGasStation(true);
                } else if (!currentMarker.isInfoWindowShown()) {
                    getGasStation(true);
                }
            }
            // Updated after the check so the next stop compares against this zoom;
            // destinationPosition records this stop's target for navigation.
            currentZoomLevel = cameraPosition.zoom;
            destinationPosition = cameraPosition.target;
        } else {
            ToastStr("阿普未能定位");
        }
    }

    /**
     * 监听地图的点击事件
     */
    @Override
    public void onMapClick(LatLng latLng) {
        // Tapping or touching the map closes the last opened window; currentMarker itself is kept.
        if (currentMarker != null) {
            currentMarker.hideInfoWindow();
        }
    }

    /**
     * 监听地图的触摸事件
     */
    @Override
    public void onTouch(MotionEvent motionEvent) {
        if (currentMarker != null) {
            currentMarker.hideInfoWindow();
        }
    }

    /**
     * 监听标记的点击事件,以及点击之后,地图需要设置的状态
     *
     * @param marker 被点击的标记
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Recorded so its window can be hidden later; the GPS marker gets no window but is still
        // centered. Returning true marks the click as handled.
        currentMarker = marker;
        if (!marker.getTitle().equals("gpsMarker")) {
            marker.showInfoWindow();
        }
        // Centering keeps the current zoom, so the zoom check in onCameraChangeFinish does not
        // force a reload by itself.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), currentZoomLevel));
        return true;
    }

    /**
     * 方向传感器变化后,重新给地图的mGPSMarker设置旋转角度
     *
     * @param event 传感器事件
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        // Events arriving within 100 ms of the last applied rotation are ignored.
        if (System.currentTimeMillis() - lastTime >= TIME_SENSOR) {
            switch (event.sensor.getType()) { // 判断是否为方向传感器
                case Sensor.TYPE_ORIENTATION:
                    float x = event.values[SensorManager.DATA_X];
                    // Adds screen rotation and wraps the result into -180..180: heading 350 with
                    // rotation 90 gives 440 % 360 = 80, and heading 200 with rotation 0 gives 200,
                    // which becomes -160; Java's remainder keeps the sign, so -80 stays -80.
                    x = (x + getScreenRotationOnPhone(getActivity())) % 360;
                    if (x > 180) {
                        x -= 360;
                    } else if (x < -180) {
                        x += 360;
                    }
                    // Changes under 5 degrees are dropped without updating lastTime, so the next
                    // event is checked straight away.
                    if (Math.abs(mAngle - x) < 5) {
                        break;
                    }
                    // 重新调整角度
                    mAngle = x;
                    // onCloudSearched re-creates this marker after clearing the map and reapplies
                    // -mAngle to it.
                    if (mGPSMarker != null) {
                        mGPSMarker.setRotateAngle(-mAngle);
                    }
                    lastTime = System.currentTimeMillis();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * 自定义layout的标记窗口
     *
     * @param marker 标记
     * @param view   自定义的窗口布局view
     * @param choice 用于判断Marker的层次,0为非合作,1~3为其他合作状态
     */
    public void render(Marker marker, View view, int choice) {
        if (choice == 1 || choice == 2 || choice == 3) {
            TextView Info_goThere;//去这里按钮
            TextView Info_name;//油站名称
            TextView Info_address;//油站地址
            ImageView info_tuangou;//团购
            ImageView info_cesuo;//厕所
            ImageView info_xiche;//洗车
            ImageView info_gouwu;//购物
            TextView Info_Vip;//会员
            LinearLayout Info_ll;//点击可进入加油站详情
            Info_goThere = (TextView) view.findViewById(R.id.Info_goThere);
            Info_name = (TextView) view.findViewById(R.id.Info_name);
            Info_address = (TextView) view.findViewById(R.id.Info_address);
            Info_Vip = (TextView) view.findViewById(R.id.Info_Vip);//能否加油
            Info_ll = (LinearLayout) view.findViewById(R.id.Info_ll);//弹窗布局
            info_tuangou = (ImageView) view.findViewById(R.id.info_tuangou);
            info_cesuo = (ImageView) view.findViewById(R.id.info_cesuo);
            info_xiche = (ImageView) view.findViewById(R.id.info_xiche);
            info_gouwu = (ImageView) view.findViewById(R.id.info_gouwu);
            info_img = (ImageView) view.findViewById(R.id.main_popup_stationimg);//油站图片
            // Titles longer than 10 characters keep 9 and gain "...": a 12-character name is shown
            // as 9 + 3 = 12 characters.
            String title = marker.getTitle();//获取加油站名字
            if (title.length() > 10) {
                title = title.substring(0, 9) + "...";
            }
            Info_name.setText("" + title);
            String snippet = marker.getSnippet();//获取油站信息
            // Fields follow the order built in onCloudSearched: 0 address snippet, 1 id, 2 car
            // wash, 3 toilet, 4 isCooperate, 5 open time, 6 group buy, 7 shop, 8 image URL, and
            // the last one is "lat&lng".
            String[] str = snippet.split("@");
            snippet = str[0];
            // Addresses longer than 16 characters are cut to 15 plus "...".
            if (snippet.length() > 16) {
                snippet = snippet.substring(0, 15) + "...";
            }
            Info_address.setText(snippet);
            String ID = str[1];//站ID
            String stationx = str[2];//洗车
            String stationCs = str[3];//厕所
            String groupBuying = str[6];//团购
            String shops = str[7];//商城
            String url_img = str[8];//油站图片
            String station = str[str.length - 1];//油站经纬度
            // 服务设置是否显示
            if (stationx.equals("1")) {
                info_xiche.setVisibility(View.VISIBLE);
            } else {
                info_xiche.setVisibility(View.GONE);
            }
            if (stationCs.equals("1")) {
                info_cesuo.setVisibility(View.VISIBLE);
            } else {
                info_cesuo.setVisibility(View.GONE);
            }
            if (groupBuying.equals("1 ")) {
                info_tuangou.setVisibility(View.VISIBLE);
            } else {
                info_tuangou.setVisibility(View.GONE);
            }
            if (shops.equals("1 ")) {
                info_gouwu.setVisibility(View.VISIBLE);
            } else {
                info_gouwu.setVisibility(View.GONE);
            }
            // Glide shows the station logo while loading and when the image fails; the URL is a
            // single space when the station had no image.
            Glide.with(getApplicationContext())
                    .load(url_img)
                    .error(R.drawable.stationlogo)
                    .placeholder(R.drawable.stationlogo)
                    .dontAnimate()
                    .into(info_img);
            // Both navigation buttons use the current fix as start and destinationPosition as end;
            // the shared lists are cleared first, so each launch carries exactly one point of
            // each.
            Info_goThere.setOnClickListener(v -> {
                if (myPositon != null) {
                    NaviLatLng mNaviStart = new NaviLatLng(myPositon.latitude, myPositon.longitude);
                    NaviLatLng mNaviEnd = new NaviLatLng(destinationPosition.latitude, destinationPosition.longitude);
                    mStartPoints.clear();
                    mStartPoints.add(mNaviStart);
                    mEndPoints.clear();
                    mEndPoints.add(mNaviEnd);
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("StartNvi", mStartPoints);
                    bundle.putParcelableArrayList("EndNvi", mEndPoints);
                    openActivity(SimpleNaviActivity.class, bundle);
                } else {
                    ToastStr("阿普未能定位");
                }

            });
            // Station details need login and a fix; the id from field 1 is passed along with
            // isFromVip "0".
            Info_ll.setOnClickListener(v -> {
                if (!StaticUser.isLogin) {
                    openActivity(LoginActivity.class);
                } else {
                    if (myPositon != null) {
                        //跳转到油站详情
                        Bundle bundle = new Bundle();
                        bundle.putString("stationId", ID);
                        bundle.putString("isFromVip", "0");//表示不是从扫码进入的，显示加油按钮
                        openActivity(GasStationDetailActivity.class, bundle);
                    } else {
                        ToastStr("阿普未能定位");
                    }
                }

            });
            // Only choice 1 gets a working fuelling button; choices 2 and 3 just show it grayed
            // out with no listener.
            if (choice == 1) {
                Info_Vip.setOnClickListener(v -> {
                    if (StaticUser.isLogin) {
                        if (myPositon != null) {
                            if (StringFnUtils.isNotEmpty(station)) {
                                // The station position arrives as "lat&lng". Within 500 m, for
                                // example at 320 m, the fuelling screen opens; at 800 m, with a
                                // malformed pair or with a parse error, scanQR runs instead.
                                String c[] = station.split("&");
                                if (c != null && c.length == 2) {
                                    try {
                                        float distance = AMapUtils.calculateLineDistance(myPositon,
                                                new LatLng(Double.parseDouble(c[0]), Double.parseDouble(c[1])));
                                        if (distance < 500) {
                                            openActivity(AddGasActivity.class);
                                        } else {
                                            scanQR();
                                        }
                                    } catch (Exception e) {
                                        scanQR();
                                    }
                                } else {
                                    //经纬度参数不正确
                                    scanQR();
                                }
                            } else {
                                //缺少经纬度参数
                                scanQR();
                            }
                        } else {
                            ToastStr("阿普未能定位");
                        }
                    } else {
                        openActivity(LoginActivity.class);
                    }

                });
            } else {
                Info_Vip.setTextColor(getResources().getColor(R.color.upoil_PrimaryColor_gray));
            }
        }
        // Non-cooperating stations use the plain layout with only name, address and navigation;
        // their addresses are cut at 12 characters instead of 16.
        if (choice == 0) {
            //如果不是合作伙伴,则用另一种样式
            LinearLayout Info_goThere = (LinearLayout) view.findViewById(R.id.Info_goThere_unco);
            TextView Info_name = (TextView) view.findViewById(R.id.Info_name_unco);
            TextView Info_address = (TextView) view.findViewById(R.id.Info_address_unco);
            String title = marker.getTitle();
            if (title.length() > 10) {
                title = title.substring(0, 9) + "...";
            }
            Info_name.setText(title);
            String snippet = marker.getSnippet();
            String[] str = snippet.split("@");
            snippet = str[0];
            if (snippet.length() > 12) {
                snippet = snippet.substring(0, 11) + "...";
            }
            Info_address.setText(snippet);
            String ID = str[1];//id
            Info_goThere.setOnClickListener(v -> {
                if (myPositon != null) {
                    NaviLatLng mNaviStart = new NaviLatLng(myPositon.latitude, myPositon.longitude);
                    NaviLatLng mNaviEnd = new NaviLatLng(destinationPosition.latitude, destinationPosition.longitude);
                    mStartPoints.clear();
                    mStartPoints.add(mNaviStart);
                    mEndPoints.clear();
                    mEndPoints.add(mNaviEnd);
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("StartNvi", mStartPoints);
                    bundle.putParcelableArrayList("EndNvi", mEndPoints);
                    openActivity(SimpleNaviActivity.class, bundle);
                } else {
                    ToastStr("阿普未能定位");
                }

            });
        }
    }


    /**
     * 二维码扫描
     */
    public void scanQR() {
        // Scanning opens only when the stored switch equals "1"; with the empty default a toast is
        // shown.
        if ("1".equals(Hawk.get("functionSwcith_QRCode", ""))) {
            startActivity(new Intent(getApplicationContext(), QRCaptureActivity.class));
        } else {
            ToastStr("该功能正在开发中，暂时无法使用~");
        }
    }


    /**
     * 监听云查询返回的结果,并进一步处理
     *
     * @param cloudResult 返回数据的信息
     * @param errorCode   返回code码
     */
    @Override
    public void onCloudSearched(CloudResult cloudResult, int errorCode) {
        // Only code 1000 with at least one result redraws the map. On 1009 the query is retried
        // once against the alternate table, and other codes or empty results leave the map
        // unchanged.
        if (errorCode == 1000) {
            if (cloudResult != null) {
                if (cloudResult.getTotalCount() > 0) {
                    // clear removes every marker including the GPS one, so that marker is
                    // re-created at the last fix with the current heading.
                    aMap.clear();
                    mGPSMarker = aMap.addMarker(new MarkerOptions().title("gpsMarker").icon(BitmapDescriptorFactory.
                            fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.location_marker)))
                            .anchor(0.5f, 0.5f).setFlat(true));
                    if (myPositon != null) {
                        mGPSMarker.setPosition(myPositon);
                    }
                    mGPSMarker.setRotateAngle(-mAngle);
                    // Set by the cooperating-filter button: the camera moves to the first result
                    // at the current zoom, which fires another camera stop.
                    if (click) {
                        latLonPoint = cloudResult.getClouds().get(0).getLatLonPoint();
                        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()), currentZoomLevel));
                        click = false;
                    }
                    // The non-short-circuit & evaluates both bounds; at most 9 markers are drawn
                    // from the 20 requested, so 20 results give indices 0 to 8 and 4 results give
                    // 0 to 3.
                    for (int j = 0; j < cloudResult.getClouds().size() & j < 9; j++) {
                        cItem = cloudResult.getClouds().get(j);
                        markerOptions = new MarkerOptions();
                        latLonPoint = cItem.getLatLonPoint();
                        markerOptions.position(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()));
                        markerOptions.title(cItem.getTitle() + "");
                        // img_url stays a single space when the item has no image.
                        String img_url = " ";
                        if (cItem.getCloudImage() != null && cItem.getCloudImage().size() > 0) {
                            img_url = cItem.getCloudImage().get(0).getUrl();
                        }
                        // The field order here must match the indexes read in getInfoWindow and
                        // render, with latitude and longitude joined by "&" in the last field.
                        String str_snippet = cItem.getSnippet() + "@" + cItem.getCustomfield().get("id")
                                + "@" + cItem.getCustomfield().get("hasCarwashService")
                                + "@" + cItem.getCustomfield().get("hasToilet")
                                + "@" + cItem.getCustomfield().get("isCooperate")
                                + "@" + cItem.getCustomfield().get("open_time")
                                + "@" + cItem.getCustomfield().get("is_groupbuy")
                                + "@" + cItem.getCustomfield().get("is_shop")
                                + "@" + img_url
                                + "@" + cItem.getLatLonPoint().getLatitude()
                                + "&" + cItem.getLatLonPoint().getLongitude();
                        markerOptions.snippet(str_snippet);
                        // isCooperate 1 picks an icon by genre_ (1 or empty, 2, 3); isCooperate 2
                        // and 3 each have their own icon, and any other value gets the
                        // non-cooperating icon. isCooperate 1 with any other genre_ gets no icon
                        // set.
                        if ("1".equals(cItem.getCustomfield().get("isCooperate"))) {
                            if ("1".equals(cItem.getCustomfield().get("genre_")) || "".equals(cItem.getCustomfield().get("genre_"))) {//genre_为1或为空时按加油站显示
                                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.co));
                            } else if ("2".equals(cItem.getCustomfield().get("genre_"))) {
                                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.co_cng));
                            } else if ("3".equals(cItem.getCustomfield().get("genre_"))) {
                                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.co_both));
                            }
                        } else if ("2".equals(cItem.getCustomfield().get("isCooperate"))) {
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.co_suspend));
                        } else if ("3".equals(cItem.getCustomfield().get("isCooperate"))) {
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.unoperate));
                        } else {
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.unco));
                        }
                        aMap.addMarker(markerOptions);
                    }
                }
            }
        } else if (errorCode == 1009 && !stationAgain) {
            getGasStation(false);
        }
    }

    @Override
    public void onCloudItemDetailSearched(CloudItemDetail cloudItemDetail, int i) {

    }

    /**
     * 搜索条件
     */
    public void getGasStation(boolean normalId) {
        try {
            // Searches a 50000 m radius around the last camera center.
            bound = new CloudSearch.SearchBound(new LatLonPoint(centerLat, centerLng), 50000);
            // The retry path copies the alternate table id and keys into Hawk, where the query
            // reads them, so later searches keep using them; stationAgain prevents a further
            // retry.
            if (!normalId) {
                Hawk.put("tableid", StaticUser.newTableId);
                Hawk.put("key", StaticUser.newKey);
                Hawk.put("privatekey", StaticUser.newPrivateKey);
                stationAgain = true;
            }
            // 设置查询条件，包括数据表ID、关键字和查询范围
            query = new CloudSearch.Query(Hawk.get("tableid", ""), "", bound);
            // isCooperate：合作状态 0：非合作 1：合作 2：停业 3：未营业
            // 只显示isCooperate在1到3之间的油站
            if (mapStationType == 1) {
                query.addFilterNum("isCooperate", "1", "3");
            }
            // Only the first page of 20 is requested.
            query.setSortingrules(new CloudSearch.Sortingrules(1)); // 按距离排序
            query.setPageNum(0);
            query.setPageSize(20);
            cloudSearch.searchCloudAsyn(query); // 异步搜索
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //起点终点列表
    private ArrayList<NaviLatLng> mStartPoints = new ArrayList<NaviLatLng>();
    /**
     * Reused for every navigation launch and cleared before each use.
     */
    private ArrayList<NaviLatLng> mEndPoints = new ArrayList<NaviLatLng>();

}
