/*
 * Lets the user pick a gas station near home or near the company. The map camera's resting centre
 * is sent to a station query, every result gets a marker, and at most three nearby results fill
 * the list. onCreate reads the extras "from" and "stationId" and sets up the map and the location
 * source, after which AMap drives activate, onLocationChanged and the camera callbacks.
 * onCameraChange empties the shared station list and onCameraChangeFinish refills it, so each pan
 * replaces the results. Tapping a row asks for confirmation, posts the choice to the user service,
 * and closes the screen on success.
 */
package com.norlano.GasApp.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.norlano.GasApp.adapter.NearbyGasStationAdapter;
import com.norlano.GasApp.api.ConsumeService;
import com.norlano.GasApp.api.UserService;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.base.BaseDialog;
import com.norlano.GasApp.bean.GDStation;
import com.norlano.GasApp.bean.GDStationForm;
import com.norlano.GasApp.bean.StaticUser;
import com.norlano.GasApp.event.UpdateAlwaysGoStationEvent;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.BusProvider;
import com.norlano.GasApp.setting.RxSubscribe;
import com.norlano.GasApp.setting.ServerResponseFunc;
import com.norlano.GasApp.utils.RxUtil;
import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle.ActivityEvent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlwaysGoSettingActivity extends BaseActivity implements
        LocationSource, AMapLocationListener, SensorEventListener, AMap.OnCameraChangeListener,
        AMap.InfoWindowAdapter, AMap.OnMapClickListener, AMap.OnMapTouchListener, Animation.AnimationListener {

    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.alwaysgo_centerimg)
    ImageView centerImg;
    @Bind(R.id.alwaysgo_centertype)
    ImageView centerType;
    @Bind(R.id.alwaysgosetting_lv)
    ListView alwaysgosetting_lv;

    private AMap aMap;

    private MapView mapView;

    private NearbyGasStationAdapter adapter;
    ObjectAnimator scalAnim;
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private SensorManager mSensorManager;
    private Sensor mSensor;
    private long lastTime = 0;
    /**
     * Minimum gap in milliseconds between two applied compass rotations; onSensorChanged drops
     * events that arrive sooner.
     */
    private final int TIME_SENSOR = 100;
    float currentZoomLevel = 11f;//记录当前缩放级别
    /**
     * Cleared after the first location callback, whether or not it carried a valid fix, so the
     * camera recenters on the user at most once.
     */
    public Boolean isFirstLocation = true;
    /**
     * Stations from the latest query: emptied on each camera move, filled and trimmed in
     * getGasStation, and indexed by row position in the item click handler.
     */
    private List<GDStation> GDStation = new ArrayList<>();
    /**
     * The marker whose info window was built last; it is used to hide that window on map taps and
     * to skip station queries while the window is shown.
     */
    private Marker currentMarker;
    /**
     * Last successful fix; written to Hawk on destroy and reused to place the heading marker after
     * the map is cleared.
     */
    LatLng myPositon;
    /**
     * Expected to be "home" or "company"; it selects the centre icon, the confirmation text and
     * which field updateTagStation sends.
     */
    private String from;
    /**
     * Id of the station already chosen; tapping that row shows no dialog.
     */
    private String stationId;
    double centerLat;
    double centerLng;
    private Marker mGPSMarker;
    /**
     * Current heading in degrees, kept within -180..180; the heading marker is rotated by its
     * negative.
     */
    private float mAngle;
    List<Marker> markerlist;
    CameraPosition newCameraPosition;
    private MarkerOptions markerOptions;//自定义覆盖物的选项
    private Animation centerAnim;
    private BaseDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gasstion_alwaysgo);

        Bundle bundle = this.getIntent().getExtras();
        // Missing keys default to empty strings, which match neither "home" nor "company", so no
        // centre icon is set and the dialog text stays empty.
        from = bundle.getString("from", "");
        stationId = bundle.getString("stationId", "");
        ButterKnife.bind(this);
        mapView = (MapView) findViewById(R.id.alwaysgo_map);
        mapView.onCreate(savedInstanceState);
        markerlist = new ArrayList<>();
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        if (from.equals("home")) {
            centerType.setImageResource(R.drawable.add_home_maker);
        } else if (from.equals("company")) {
            centerType.setImageResource(R.drawable.add_company_marker);
        }
        init();
        setTitleBar();
        // The drop animation of the centre pin; its end listener, onAnimationEnd, fades the home
        // or company icon back in.
        centerAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.center_location_move);
        centerAnim.setAnimationListener(this);

        alwaysgosetting_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                String tips = "";
                if (from.equals("home")) {
                    tips = "确定设置该油站为家附近的油站？";
                } else if (from.equals("company")) {
                    tips = "确定设置该油站为公司附近的油站？";
                }
                mDialog = new BaseDialog.Builder(AlwaysGoSettingActivity.this)
                        .setTitle("常去油站设置")
                        .setMessage(tips)
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mDialog.dismiss();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, int which) {
                                mDialog.dismiss();
                                // Uses the row position captured at click time to pick the station
                                // from the current list.
                                addNearbyGasStion(GDStation.get(position));
                            }
                        })
                        .create();
                // The dialog is built on every click but shown only when the tapped station
                // differs from the one already chosen.
                if (!GDStation.get(position).getId().equals(stationId)) {
                    mDialog.show();
                }
            }
        });
    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        selfTitleBar.setLeftTvText("常去油站");
        selfTitleBar.setRightImg2Src(R.drawable.collect_false);
        selfTitleBar.doRightImg2Click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(MyStationListActivity.class);
            }
        });
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // Compass updates resume with the screen; onPause stops them again through deactivate.
        registerSensorListener();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // deactivate also stops and destroys the location client and unregisters the compass, so
        // neither location nor compass updates arrive while paused.
        deactivate();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saves the last fix as Double values, the type that setUpMap and onCameraChangeFinish
        // read back; if no fix arrived, the previously saved values stay.
        if (myPositon != null) {
            Hawk.put("lastLat", myPositon.latitude);
            Hawk.put("lastLng", myPositon.longitude);
        }
        mapView.onDestroy();
        // onPause runs before onDestroy and deactivate has already released and nulled the client,
        // so this branch runs only if a client exists at this point.
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
            mlocationClient = null;
            mLocationOption = null;
        }
    }

    /**
     * 设置状态栏焦点颜色
     */
    public void setStatusBarDarkMode(boolean darkmode, Activity activity) {
        int normalFlags = 0;
        Class<? extends Window> clazz = activity.getWindow().getClass();
        // Looks up a vendor-specific window flag by reflection and either sets it (dark mode) or
        // clears it (value 0 under the same mask); if that class or method is absent, the
        // exception is printed and nothing changes.
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            extraFlagField.invoke(activity.getWindow(), darkmode ? darkModeFlag : normalFlags, darkModeFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        // setUpMap runs only once; a second call keeps the existing map and its listeners.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // The heading marker is created before the location layer is enabled, so location and
        // compass callbacks have a marker to move.
        mGPSMarker = addGPSMarker();
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.back)); // 设置小蓝点的图标
        myLocationStyle.strokeColor(Color.BLACK);// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(100, 255, 255, 255));// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(0.1f);// 设置圆形的边框粗细
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setMyLocationType(1);
        // Starts at the last saved position, or at fixed default coordinates when nothing is
        // saved, at zoom 13; the first real fix later moves the camera in onLocationChanged.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                new LatLng(Hawk.<Double>get("lastLat", 30.658528),Hawk.<Double>get("lastLng", 104.075546)), 13));
        aMap.animateCamera(CameraUpdateFactory.zoomTo(13)); //修改amap初始化的比例大小

        aMap.setOnCameraChangeListener(this);
        aMap.setInfoWindowAdapter(this);
        aMap.setOnMapClickListener(this);
        aMap.setOnMapTouchListener(this);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        // AMap calls this once the location layer is enabled; the listener is kept so fixes can be
        // forwarded to draw the location dot.
        mListener = onLocationChangedListener;
        // A client is created only if none exists; deactivate nulls it, so the next activation
        // builds a fresh one.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mlocationClient.setLocationListener(this);
            mLocationOption = new AMapLocationClientOption();
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            // Fixes repeat every 120000 ms, which is two minutes, instead of stopping after one.
            mLocationOption.setInterval(120000);
            mLocationOption.setOnceLocation(false);
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
        registerSensorListener();
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            // Stopping and then destroying releases the client; nulling it afterwards tells
            // activate and onDestroy that it is gone.
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
        unRegisterSensorListener();
    }

    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation aLocation) {
        // Error code 0 marks a successful fix; failed fixes leave the marker, myPositon and the
        // StaticUser coordinates unchanged.
        if (aLocation != null && aLocation.getErrorCode() == 0) {
            mListener.onLocationChanged(aLocation);// 显示系统小蓝点
            mGPSMarker.setPosition(new LatLng(aLocation.getLatitude(), aLocation
                    .getLongitude()));
            myPositon = new LatLng(aLocation.getLatitude(), aLocation
                    .getLongitude());
            // Publishes the fix through static fields on StaticUser.
            StaticUser.myLat = aLocation.getLatitude();
            StaticUser.myLng = aLocation.getLongitude();
        }
        // Recenters only on the first callback; if that one failed, myPositon is still null and
        // the camera stays where setUpMap put it.
        if (isFirstLocation && myPositon != null) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myPositon, 13));
        }
        isFirstLocation = false;
    }


    /**
     * 注册方向传感器
     */
    public void registerSensorListener() {
        // The fastest delay produces many events; onSensorChanged throttles them to at most one
        // applied rotation per TIME_SENSOR.
        mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_FASTEST);
    }

    /**
     * 取消注册方向传感器
     */
    public void unRegisterSensorListener() {
        mSensorManager.unregisterListener(this, mSensor);
    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * 方向传感器数据变化时旋转定位标记
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        // lastTime changes only when a rotation is applied, so events within 100 ms of the last
        // applied turn are dropped.
        if (System.currentTimeMillis() - lastTime < TIME_SENSOR) {
            return;
        }
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ORIENTATION:
                // Azimuth in degrees, corrected by the screen rotation and wrapped into -180..180.
                // For example, azimuth 350 at rotation 0 gives 350, which becomes -10, and azimuth
                // 300 at rotation 90 gives 390 % 360 = 30.
                float x = event.values[0];
                x += getScreenRotationOnPhone(this);
                x %= 360.0F;
                if (x > 180.0F) {
                    x -= 360.0F;
                } else if (x < -180.0F) {
                    x += 360.0F;
                }
                // Changes under 5 degrees are ignored; for example, moving from 30 to 33 leaves
                // the marker alone and does not reset lastTime.
                if (Math.abs(mAngle - x) < 5) {// 防抖动
                    break;
                }
                mAngle = x;
                if (mGPSMarker != null) {
                    mGPSMarker.setRotateAngle(-mAngle);
                }
                lastTime = System.currentTimeMillis();
                break;
            default:
                break;
        }
    }

    /**
     * 获取手机屏幕方向
     */
    public static int getScreenRotationOnPhone(Context context) {
        final Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        // Rotation 270 maps to -90; after wrapping in onSensorChanged this gives the same heading
        // as +270 (azimuth 10 yields -80 either way). Any other value returns 0.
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
     * 地图发生变化时候触发的监听
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Any camera movement hides the type icon, both gone and fully transparent, and empties
        // the station list so the next results replace the old ones instead of appending; the
        // adapter is notified of the change.
        centerImg.clearAnimation();
        centerType.clearAnimation();
        centerType.setVisibility(View.GONE);
        centerType.setAlpha(0);
        GDStation.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private Marker addGPSMarker() {
        // Flat marker anchored at its centre, so setting its rotation turns it in place on the map
        // plane.
        return aMap.addMarker(new MarkerOptions().title("gpsMarker")
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                        R.drawable.location_marker))).anchor(0.5f, 0.5f).setFlat(true));
    }

    /**
     * 当地图发生变化结束后触发的监听
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (cameraPosition != null) {
            // clear removes every marker, the heading marker included, so that marker is added
            // again with the current angle and last fix before new station markers arrive.
            aMap.clear();
            mGPSMarker = addGPSMarker();
            mGPSMarker.setRotateAngle(-mAngle);
            if (myPositon != null) {
                mGPSMarker.setPosition(myPositon);
            }
            LatLng latlng = cameraPosition.target;
            centerImg.clearAnimation();
            // Restarts the pin drop; when it ends, onAnimationEnd brings the type icon back.
            centerImg.setAnimation(centerAnim);
            centerAnim.start();
            newCameraPosition = cameraPosition;
            // centerLat and centerLng take the target, or the saved position when either
            // coordinate is negative; the station query below is sent with the target itself.
            if (latlng.latitude < 0 || latlng.longitude < 0) {
                // 上次位置以Double保存
                centerLat = Hawk.<Double>get("lastLat", 30.658528);
                centerLng = Hawk.<Double>get("lastLng", 104.075546);
            } else {
                centerLat = latlng.latitude;
                centerLng = latlng.longitude;
            }
            // The query runs only when no info window is known or the last one is closed, so
            // panning while a station popup is open keeps the current list empty.
            if (currentMarker == null) {
                getGasStation(latlng.longitude, latlng.latitude);
            } else if (!currentMarker.isInfoWindowShown()) {
                getGasStation(latlng.longitude, latlng.latitude);
            }
            currentZoomLevel = cameraPosition.zoom;
        } else {
            ToastStr("阿普未能定位");
        }
    }

    @Override
    public View getInfoContents(Marker arg0) {
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Remembered so that map taps, touches and the next camera stop can check or hide this
        // window.
        currentMarker = marker;
        View view;
        // snippet以@分隔，第5段为"1"时使用另一种布局
        if (marker.getSnippet() != null && marker.getSnippet().split("@")[4].equals("1")) {
            view = getLayoutInflater().inflate(R.layout.maker_layout, null);
            render(marker, view, 1);
        } else {
            // Markers added in this class carry no snippet, so they take this layout.
            view = getLayoutInflater().inflate(R.layout.marker_layout_unco, null);
            render(marker, view, 0);
        }
        return view;
    }

    public void render(Marker marker, View view, int choice) {

    }

    @Override
    public void onMapClick(LatLng arg0) {
        // Any tap on the map closes the open info window, which also lets the next camera stop
        // query stations again.
        if (currentMarker != null) {
            currentMarker.hideInfoWindow();
        }
    }

    @Override
    public void onTouch(MotionEvent arg0) {
        if (currentMarker != null) {
            currentMarker.hideInfoWindow();
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // When the pin drop ends, the type icon is made visible and grown from 0 to 1 over 400 ms;
        // the update listener applies each animated value to alpha and both scales.
        centerType.setVisibility(View.VISIBLE);
        scalAnim = ObjectAnimator.ofFloat(centerType, "gas",
                0, 1).setDuration(400);
        scalAnim.start();
        scalAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float cVal = (Float) animation.getAnimatedValue();
                centerType.setAlpha(cVal);
                centerType.setScaleX(cVal);
                centerType.setScaleY(cVal);
            }
        });
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }


    public void getGasStation(double lng, double lat) {
        // Requests stations around the given point for the user id stored in Hawk; the
        // subscription is bound to the activity's destroy event, so a reply that arrives later is
        // not delivered.
        BaseApi.getRetrofit(ConsumeService.class).findVipBookingStationPage(
                Hawk.get("id", ""), lng, lat, "", 5, 1)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<GDStationForm>(getApplicationContext()) {

                    @Override
                    public void onSuccess(GDStationForm s) {
                        super.onSuccess(s);
                        if (s != null && s.getPm() != null && s.getPm().getData() != null) {
                            // Results are appended to the list that onCameraChange emptied.
                            GDStation.addAll(s.getPm().getData());
                            if (GDStation != null && GDStation.size() > 0) {
                                // Every returned station gets a map marker, including those the
                                // filter below drops from the list; coordinates arrive as strings
                                // and are parsed with Double.parseDouble.
                                for (GDStation gasStation : GDStation) {
                                    markerOptions = new MarkerOptions();//初始化覆盖物对象
                                    markerOptions.position(new LatLng(Double.parseDouble(gasStation.getLatitude()),
                                            Double.parseDouble(gasStation.getLongitude())));//设置位置
                                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.co));//设置图片
                                    aMap.addMarker(markerOptions);//给地图添加覆盖物
                                }

                                if (GDStation != null && GDStation.size() > 0) {
                                    // Walks backwards so removals don't shift indexes still to be
                                    // visited: distances over 10000 are dropped, then only the
                                    // first three stations are kept. For example, distances 500,
                                    // 12000, 3000, 8000, 9000 leave 500, 3000, 8000.
                                    for (int i = GDStation.size() - 1; i >= 0; i--) {
                                        if (GDStation.get(i).getDistance() > 10000) {
                                            GDStation.remove(i);
                                        }
                                    }
                                    if (GDStation.size() > 3) {
                                        for (int i = GDStation.size() - 1; i >= 3; i--) {
                                            GDStation.remove(i);
                                        }
                                    }
                                }

                                if (GDStation != null && GDStation.size() > 0) {
                                    // The adapter is built on the first non-empty result together
                                    // with the chosen station id; later results only notify it.
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        adapter = new NearbyGasStationAdapter(AlwaysGoSettingActivity.this, GDStation, stationId);
                                        alwaysgosetting_lv.setAdapter(adapter);
                                    }
                                }
                            }
                        }

                    }
                });
    }


    public void addNearbyGasStion(GDStation station) {
        // A null station is ignored, so no request is sent.
        if (station != null) {
            updateTagStation(station.getId());
        }
    }

    public void updateTagStation(String StationId) {
        // Sends homeStationId or companyStationId depending on from; for any other value the map
        // stays empty and is still sent.
        Map<String, String> param = new HashMap<>();
        if ("home".equals(from)) {//设置家附近的油站
            param.put("homeStationId", StationId);
        } else if ("company".equals(from)) {//设置公司附近的油站
            param.put("companyStationId", StationId);
        }
        BaseApi.getRetrofit(UserService.class).updateUserDeatil(
                Hawk.get("id", ""), param)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.normalSchedulers())
                .map(new ServerResponseFunc<>())
                .subscribe(new RxSubscribe<String>(getApplicationContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The loading dialog shows when the request starts and is dismissed in
                        // onFinish.
                        showLoadingDialog("提交油站信息");
                    }

                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        ToastStr("添加成功");
                        // Posts an update event on the shared bus for its subscribers before the
                        // screen closes.
                        BusProvider.getInstance().post(new UpdateAlwaysGoStationEvent());
                        finish();

                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        // Prefixing "" turns a null message into the text "null" instead of
                        // throwing.
                        ToastStr("" + message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }
                });
    }


}
