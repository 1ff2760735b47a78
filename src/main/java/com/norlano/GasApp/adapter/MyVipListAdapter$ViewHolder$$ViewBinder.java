/*
 * Binds the eight views of a member list row holder to its fields by resource id: six text views,
 * the logo image and the station-change button. It fails if any view is absent or not of the
 * field's type, and unbind nulls all eight.
 */
package com.norlano.GasApp.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.boshenggasstationapp.R;

public class MyVipListAdapter$ViewHolder$$ViewBinder<T extends MyVipListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local variable is reused. Each lookup result is cast and stored in the target before
        // the next lookup overwrites it.
        View view;
        view = (View) finder.findRequiredView(source, R.id.my_vip_list_name, "field 'stationName'");
        target.stationName = (TextView) finder.castView(view, R.id.my_vip_list_name, "field 'stationName'");
        view = (View) finder.findRequiredView(source, R.id.vip_list_image, "field 'stationLogo'");
        target.stationLogo = (ImageView) finder.castView(view, R.id.vip_list_image, "field 'stationLogo'");
        view = (View) finder.findRequiredView(source, R.id.vip_list_time, "field 'vipTime'");
        target.vipTime = (TextView) finder.castView(view, R.id.vip_list_time, "field 'vipTime'");
        view = (View) finder.findRequiredView(source, R.id.my_vip_oilType, "field 'oilType'");
        target.oilType = (TextView) finder.castView(view, R.id.my_vip_oilType, "field 'oilType'");
        view = (View) finder.findRequiredView(source, R.id.my_vip_consumeMoney, "field 'consumeMoney'");
        target.consumeMoney = (TextView) finder.castView(view, R.id.my_vip_consumeMoney, "field 'consumeMoney'");
        view = (View) finder.findRequiredView(source, R.id.my_vip_carNum, "field 'carNum'");
        target.carNum = (TextView) finder.castView(view, R.id.my_vip_carNum, "field 'carNum'");
        view = (View) finder.findRequiredView(source, R.id.my_vip_orderNum, "field 'orderNum'");
        target.orderNum = (TextView) finder.castView(view, R.id.my_vip_orderNum, "field 'orderNum'");
        // castView checks that the found view is a Button before the field is set, the same way
        // each text field is checked.
        view = (View) finder.findRequiredView(source, R.id.bt_changeStation, "field 'bt_changeStation'");
        target.bt_changeStation = (Button) finder.castView(view, R.id.bt_changeStation, "field 'bt_changeStation'");
    }

    /**
     * Clears all eight references in bind order, so the target holds no views after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.stationName = null;
        target.stationLogo = null;
        target.vipTime = null;
        target.oilType = null;
        target.consumeMoney = null;
        target.carNum = null;
        target.orderNum = null;
        target.bt_changeStation = null;
    }
}
