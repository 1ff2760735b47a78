/*
 * Shows a map with markers at the first point of the StartNvi and EndNvi extras, centres it on the
 * end point at zoom 13, and shows the straight-line distance between the two points in kilometres.
 * For example, 12345 m becomes 12.345 before it is formatted to two decimals. The MapView must be
 * told of each lifecycle step, so onCreate, onResume, onPause, onDestroy and onSaveInstanceState
 * all forward to it.
 */
package com.norlano.GasApp.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.model.NaviLatLng;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.utils.DoubleUtils;
import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;

import java.util.ArrayList;

/**
 * 导航：在地图上标出起点（StartNvi）和终点（EndNvi），显示两点间的直线距离
 */
public class SimpleNaviActivity extends BaseActivity {

    private MapView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_navi);
        TitleBarView selfTitleBar = (TitleBarView) findViewById(R.id.selfTitleBar);
        selfTitleBar.doLeftBack(v -> finish());
        selfTitleBar.setLeftTvText("导航");
        ArrayList<NaviLatLng> startList = getIntent().getParcelableArrayListExtra("StartNvi");
        ArrayList<NaviLatLng> endList = getIntent().getParcelableArrayListExtra("EndNvi");
        // Only the first point of each list is read; any further points are ignored.
        LatLng start = new LatLng(startList.get(0).getLatitude(), startList.get(0).getLongitude());
        LatLng end = new LatLng(endList.get(0).getLatitude(), endList.get(0).getLongitude());
        mapView = (MapView) findViewById(R.id.navi_map);
        // The MapView's own onCreate must run, with the saved state, before its map is used.
        mapView.onCreate(savedInstanceState);
        AMap aMap = mapView.getMap();
        aMap.addMarker(new MarkerOptions().position(start).title("起点"));
        aMap.addMarker(new MarkerOptions().position(end).title("终点"));
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(end, 13));
        ((TextView) findViewById(R.id.navi_distance)).setText("距终点约"
                + DoubleUtils.getTwoPoint(AMapUtils.calculateLineDistance(start, end) / 1000.0) + "公里");
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
}
