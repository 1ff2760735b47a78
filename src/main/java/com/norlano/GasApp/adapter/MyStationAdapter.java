/*
 * Fills the rows of the station list from MyStation items. Each row shows the name, address, order
 * count and rating, plus icons for car wash, shopping, toilet and group-buy that are shown or
 * hidden per station. Rows are recycled with a MyStationViewHolder stored as the view's tag.
 * getView sets every visibility and text it uses on each call, so values left from a previous
 * station don't carry over.
 */
package com.norlano.GasApp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlano.GasApp.bean.MyStation;
import com.example.boshenggasstationapp.R;

import java.util.List;

public class MyStationAdapter extends BaseAdapter {
	public List<MyStation> stationList;
	/**
	 * Holds the station bound most recently, overwritten on each getView call.
	 */
	private MyStation myStation;
	private MyStationViewHolder viewHolder;

	public MyStationAdapter(List<MyStation> stationList) {
		this.stationList = stationList;
	}

	@Override
	public int getCount() {
		return stationList != null ? stationList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated and tagged with a new holder only when no view is passed in for
		// reuse. Otherwise the holder comes back from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mystationlist, parent, false);
			viewHolder = new MyStationViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MyStationViewHolder) convertView.getTag();
		}
		myStation = stationList.get(position);
		viewHolder.stationName.setText("" + myStation.getName());
		// Each service flag is an int where 0 hides the icon and any other value shows it.
		// Group-buy is a boolean instead. Both branches are set explicitly because recycled rows
		// keep their previous visibility.
		if (myStation.getHasCarWashService() == 0) {
			viewHolder.hasWash.setVisibility(View.GONE);
		} else {
			viewHolder.hasWash.setVisibility(View.VISIBLE);
		}
		if (myStation.getHasShopping() == 0) {
			viewHolder.hasPay.setVisibility(View.GONE);
		} else {
			viewHolder.hasPay.setVisibility(View.VISIBLE);
		}
		if (myStation.getHasToilet() == 0) {
			viewHolder.hasToilet.setVisibility(View.GONE);
		} else {
			viewHolder.hasToilet.setVisibility(View.VISIBLE);
		}
		if (myStation.isIsGroupbuy()) {
			viewHolder.hasVoucher.setVisibility(View.VISIBLE);
		}else{
			viewHolder.hasVoucher.setVisibility(View.GONE);
		}
		viewHolder.address.setText("" + myStation.getLocation());

		// Counts below 1000 are displayed with 1000 added, so 0 shows as 1000 and 999 shows as
		// 1999. Counts of 1000 or more are shown unchanged.
		if (myStation.getConsumeOrder()<1000) {
			viewHolder.mystationlist_ordercount.setText((myStation.getConsumeOrder()+1000)+"单");
		}else{
			viewHolder.mystationlist_ordercount.setText(myStation.getConsumeOrder()+"单");
		}

		// The station's score is passed directly to the RatingBar, which draws it as a number of
		// stars.
		viewHolder.scores.setRating(myStation.getScore());

		return convertView;
	}

	class MyStationViewHolder {
		/** 加油站名称 */
		@Bind(R.id.mystation_list_name)
		TextView stationName;
		/** 加油站logo */
		@Bind(R.id.mystation_list_image)
		ImageView stationLogo;
		/** 加油站是否有厕所 */
		@Bind(R.id.mystationlist_cesuo)
		ImageView hasToilet;
		/** 是否有洗车服务 */
		@Bind(R.id.mystationlist_xiche)
		ImageView hasWash;
		/** 是否有购物服务 */
		@Bind(R.id.mystationlist_gouwu)
		ImageView hasPay;
		/** 加油站是否有优惠券 */
		@Bind(R.id.mystationlist_tuangou)
		ImageView hasVoucher;
		/** 加油站地址 */
		@Bind(R.id.mystationlist_address)
		TextView address;
		/** 加油站距离 */
		@Bind(R.id.mystationlist_distance)
		TextView distance;
		/** 加油站订单 */
		@Bind(R.id.mystationlist_ordercount)
		TextView mystationlist_ordercount;
		/** 评分 */
		@Bind(R.id.mystationlist_scroes)
		RatingBar scores;

		public MyStationViewHolder(View v) {
			ButterKnife.bind(this, v);
		}
	}


}
