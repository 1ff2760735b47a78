/*
 * Feeds a grid of service types, each cell an icon and a title, from a list handed in by the
 * caller. getCount rounds the size up to whole rows of three, and getView hides the extra cells
 * instead of reading past the list. Rows are reused through a holder kept in the view tag. Icons
 * are loaded with Glide from BaseUrl.url_img plus each item's icon path.
 */
package com.norlano.GasApp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlano.GasApp.bean.CusServiceTypeQ;
import com.norlano.GasApp.setting.BaseUrl;
import com.bumptech.glide.Glide;
import com.example.boshenggasstationapp.R;

import java.util.List;

public class CusServiceTtypeAdapter extends BaseAdapter {

	private Context mContext;
	private List<CusServiceTypeQ> typeList;
	private CusServiceTtypeHolder holder;
	private CusServiceTypeQ typeQ;

	public CusServiceTtypeAdapter(Context context, List<CusServiceTypeQ> topList) {
		this.mContext = context;
		this.typeList = topList;

	}

	@Override
	public int getCount() {
		// Worked example: 7 types give 7 % 3 = 1, so (7 / 3 + 1) * 3 = 9 cells. 6 types stay 6,
		// and an empty or null list gives 0.
		return typeList != null ? (typeList.size() % 3 == 0 ? typeList.size() : (typeList.size() / 3 + 1) * 3) : 0;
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
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_cusservice_type, parent, false);
			holder = new CusServiceTtypeHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (CusServiceTtypeHolder) convertView.getTag();
		}
		// Padding cells use INVISIBLE, not GONE, so they keep their space and the last row stays
		// aligned. A reused cell must therefore be made VISIBLE again below.
		if (position >= typeList.size()) {
			holder.layout.setVisibility(View.INVISIBLE);
		} else {
			holder.layout.setVisibility(View.VISIBLE);
			typeQ = typeList.get(position);
			Glide.with(parent.getContext()).load(BaseUrl.url_img + typeQ.getIco())
					.into(holder.img);
			holder.tv.setText("" + typeQ.getTitle());
		}
		return convertView;
	}

	class CusServiceTtypeHolder {

		@Bind(R.id.cuser_item_layout)
		LinearLayout layout;

		@Bind(R.id.cuser_item_img)
		ImageView img;

		@Bind(R.id.cuser_item_tv)
		TextView tv;

		public CusServiceTtypeHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
