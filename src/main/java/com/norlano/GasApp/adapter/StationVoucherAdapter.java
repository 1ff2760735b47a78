/*
 * Lists vouchers, one row per StationVoucher, showing its name, a price line, the sold count and a
 * photo loaded with Glide. getView keeps each row's bound holder in the view tag, so a recycled
 * row skips the lookup. It then refreshes every field from the voucher at that position.
 */
package com.norlano.GasApp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlano.GasApp.bean.StationVoucher;
import com.norlano.GasApp.setting.BaseUrl;
import com.norlano.GasApp.utils.StringFnUtils;
import com.bumptech.glide.Glide;
import com.example.boshenggasstationapp.R;

import java.util.List;

/**
 * 油站列表加油券数据适配器
 * 
 */
public class StationVoucherAdapter extends BaseAdapter {

	private List<StationVoucher> vList;
	private StationVoucherViewHolder viewHolder;
	private String str_vouchernum;

	public StationVoucherAdapter(List<StationVoucher> vList) {
		this.vList = vList;
	}

	@Override
	public int getCount() {
		// A null list yields an empty adapter rather than an error.
		return vList != null? vList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_station_voucher, parent, false);
			viewHolder = new StationVoucherViewHolder(convertView);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (StationVoucherViewHolder) convertView.getTag();
		}

		viewHolder.voucher_name.setText(vList.get(position).getName());
		// Both labels come from the same oil type value through StringFnUtils, and they frame the
		// price in the line below.
		String oilType = StringFnUtils.getOilType(vList.get(position).getOilType());
		String oilUnit = StringFnUtils.getOilUnit(vList.get(position).getOilType());
		viewHolder.voucher_price.setText(oilType + "优惠" + vList.get(position).getPrice()+ oilUnit);
		viewHolder.voucher_hassold.setText("" + vList.get(position).getNum());
		// The photo path is appended to the image base URL. One drawable serves as both
		// placeholder and error image, and Glide replaces any earlier load into the recycled
		// ImageView.
		Glide.with(parent.getContext()).load(BaseUrl.url_img + vList.get(position).getPhoto()).
				error(R.drawable.upim).placeholder(R.drawable.upim).into(viewHolder.voucher_img);
		return convertView;
	}

	class StationVoucherViewHolder{
		@Bind(R.id.voucher_name) TextView voucher_name;//优惠券名字
		@Bind(R.id.voucher_price) TextView voucher_price;//优惠价格
		@Bind(R.id.voucher_hassold) TextView voucher_hassold;//已售券数
		@Bind(R.id.voucher_img) ImageView voucher_img;
		public StationVoucherViewHolder(View v) {
			ButterKnife.bind(this, v);
		}
	}

}
