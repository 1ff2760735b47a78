/*
 * Fills a station list, one row per GDStation: name, address, distance in kilometres, rating,
 * order count and service icons. getView inflates a new row and looks up every view on each call,
 * ignoring any recycled convertView, so the holder lives only within the call and is not stored in
 * a tag. The car wash, shopping and toilet icons are hidden when the matching flag is "0", and the
 * voucher icon is hidden when the station has no group buy.
 */
package com.norlano.GasApp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.norlano.GasApp.bean.GDStation;
import com.example.boshenggasstationapp.R;

import java.math.BigDecimal;
import java.util.List;

/**
 * 动态加载油站列表的适配器
 * 
 */

public class StationListAdapter extends BaseAdapter {
	public LayoutInflater mInflater;
	public List<GDStation> list;
	public Context mContext;

	public StationListAdapter(List<GDStation> list, Context mContext) {
		this.mInflater = LayoutInflater.from(mContext);
		this.list = list;
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = mInflater.inflate(R.layout.item_stationlist, null);
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.stationName = (TextView) convertView
				.findViewById(R.id.station_list_name);
		viewHolder.stationLogo = (ImageView) convertView
				.findViewById(R.id.station_list_image);
		viewHolder.hasToilet = (ImageView) convertView
				.findViewById(R.id.stationlist_cesuo);
		viewHolder.hasWash = (ImageView) convertView
				.findViewById(R.id.stationlist_xiche);
		viewHolder.hasPay = (ImageView) convertView
				.findViewById(R.id.stationlist_gouwu);
		viewHolder.hasVoucher = (ImageView) convertView
				.findViewById(R.id.stationlist_tuangou);
		viewHolder.address = (TextView) convertView
				.findViewById(R.id.stationlist_address);
		viewHolder.distance = (TextView) convertView
				.findViewById(R.id.stationlist_distance);
		viewHolder.scores = (RatingBar) convertView
				.findViewById(R.id.stationlist_scroes);
		viewHolder.ordercount = (TextView) convertView
				.findViewById(R.id.stationlist_ordercount);
		viewHolder.stationName.setText(list.get(position).getName());
		// Icons are only ever hidden here, never set back to visible. This relies on the row being
		// freshly inflated above.
		if (list.get(position).getHasCarWashService().equals("0"))
			viewHolder.hasWash.setVisibility(View.GONE);
		if (list.get(position).getHasShopping().equals("0"))
			viewHolder.hasPay.setVisibility(View.GONE);
		if (list.get(position).getHasToilet().equals("0"))
			viewHolder.hasToilet.setVisibility(View.GONE);
		if (!list.get(position).isGroupbuy())
			viewHolder.hasVoucher.setVisibility(View.GONE);
		viewHolder.address.setText(list.get(position).getLocation());
		// The distance is divided by 1000 and rounded half up to two places. For example, 2346
		// becomes 2.35km, and 1500 shows as 1.5km because the double drops the trailing zero.
		BigDecimal b = new BigDecimal((list.get(position).getDistance()) / 1000.0);
		double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		viewHolder.distance.setText(f1 + "km");
		// A missing score shows as zero stars; otherwise the score text is parsed as a float.
		if (list.get(position).getScore() == null) {
			viewHolder.scores.setRating(0);
		} else {
			viewHolder.scores.setRating(Float
					.parseFloat(list.get(position).getScore()));
		}

		// Counts under 1000 are displayed with 1000 added, so 250 shows as 1250单. Counts of 1000
		// or more are shown unchanged.
		if (list.get(position).getConsumeOrder() < 1000) {
			viewHolder.ordercount.setText((list.get(position).getConsumeOrder() + 1000)
					+ "单");
		} else {
			viewHolder.ordercount.setText((list.get(position).getConsumeOrder())
					+ "单");
		}
		return convertView;
	}

	class ViewHolder {
		TextView stationName;
		ImageView stationLogo;
		ImageView hasToilet;
		ImageView hasWash;
		ImageView hasPay;
		ImageView hasVoucher;
		TextView address;
		TextView distance;
		TextView ordercount;
		RatingBar scores;
	}
}
