/*
 * Shows a list of GDStation records, one row per station from the item_gasstation_alwaysgo layout,
 * with the name, location, distance in kilometres and an icon. getView reuses recycled rows
 * through a holder kept in the view tag. The row whose station id equals the constructor's
 * stationId gets a green icon, and every other row gets a red add icon.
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

import com.norlano.GasApp.bean.GDStation;
import com.norlano.GasApp.utils.DoubleUtils;
import com.norlano.GasApp.xutils.util.LogUtils;
import com.example.boshenggasstationapp.R;

import java.util.List;

public class NearbyGasStationAdapter extends BaseAdapter
{
	private Context context;
	private List<GDStation> json;
	private GDStation station;
	private NearbyGasStationHolder holder;
	private String stationId;

	public NearbyGasStationAdapter(Context context, List<GDStation> json, String stationId)
	{
		this.context = context;
		this.json = json;
		this.stationId = stationId;
	}

	public int getCount()
	{
		return json != null ? json.size() : 0;
	}

	public Object getItem(int i)
	{
		return null;
	}

	public long getItemId(int i)
	{
		return 0;
	}

	/**
	 * The station and holder fields are reassigned on every call and hold only the current row's
	 * values.
	 */
	public View getView(int i, View view, ViewGroup viewGroup)
	{
		if (view == null)
		{
			view = LayoutInflater.from(context).inflate(R.layout.item_gasstation_alwaysgo, viewGroup, false);
			holder = new NearbyGasStationHolder(view);
			view.setTag(holder);
		} else
		{
			holder = (NearbyGasStationHolder) view.getTag();
		}
		station = json.get(i);
		holder.name.setText(station.getName() + "");
		holder.address.setText(station.getLocation() + "");
		LogUtils.e("k m:" + station.getDistance());
		// The distance is divided by 1000 before formatting, so 1523 becomes 1.523. It then passes
		// through DoubleUtils.getTwoPoint and gets a "km" suffix.
		double f = station.getDistance() / 1000D;
		holder.distance.setText(DoubleUtils.getTwoPoint(f) + "km");
		// equals is called on the station's id, so a null stationId matches no row. Both icons are
		// set explicitly because a recycled row keeps its last background.
		if (station.getId().equals(stationId)) 
		{
			holder.item_ago_ctrl.setBackgroundResource(R.drawable.alwaysgo_circle_green);
		} else 
		{
			holder.item_ago_ctrl.setBackgroundResource(R.drawable.alwaysgo_circle_red_add);
		}
		return view;
	}

	class NearbyGasStationHolder
	{
		@Bind(R.id.item_ago_name)
		TextView name;
		@Bind(R.id.item_ago_address)
		TextView address;
		@Bind(R.id.item_ago_distance)
		TextView distance;
		@Bind(R.id.item_ago_add)
		LinearLayout addLayout;
		@Bind(R.id.item_ago_ctrl)
		ImageView item_ago_ctrl;

		public NearbyGasStationHolder(View view)
		{
			ButterKnife.bind(this, view);
		}
	}
}
