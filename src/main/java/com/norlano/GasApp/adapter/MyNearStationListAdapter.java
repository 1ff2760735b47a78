/*
 * Fills the rows of the nearby-station list from MyStationList items. Each row shows the station's
 * name, its address and its distance in kilometres. Cooperating stations also get order counts,
 * group-buy and promotion markers, and price text. Other stations get a navigation button that
 * starts SimpleNaviActivity, with the device's stored position as start and the station's
 * coordinates as end. Rows are recycled through a ViewHolder kept in the view's tag, and each
 * getView call resets every visibility it depends on.
 */
package com.norlano.GasApp.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.navi.model.NaviLatLng;
import com.norlano.GasApp.activity.SimpleNaviActivity;
import com.norlano.GasApp.bean.MyStationList;
import com.norlano.GasApp.bean.StaticUser;
import com.norlano.GasApp.utils.DoubleUtils;
import com.norlano.GasApp.utils.StringFnUtils;
import com.example.boshenggasstationapp.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MyNearStationListAdapter extends BaseAdapter{
    /**
     * Backing data, read by position on every getView. It may be null, which getCount reports as
     * zero rows.
     */
    public List<MyStationList> list;
    /**
     * Holds the holder of whichever row was bound most recently, because getView overwrites it on
     * every call. It does not belong to any one row.
     */
    public ViewHolder viewHolder;

	public MyNearStationListAdapter(List<MyStationList> list) {
        this.list = list;
	}

	@Override
	public int getCount() {
		return list!=null?list.size():0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as its id, so ids shift when the list is reordered.
		return position;
	}
	/**
	 * Caches the row's child views so a recycled row skips the id lookups. The fields are filled
	 * by ButterKnife in the constructor.
	 */
	class ViewHolder{ 
		/**加油站名称*/
		@Bind(R.id.nearstation_list_name) TextView stationName;
		/**加油站地址*/
		@Bind(R.id.nearstationlist_tuangouaddress) TextView address;
		/**加油站距离*/
		@Bind(R.id.nearstationlist_distance) TextView distance;
		@Bind(R.id.nearstationlist_ordernum) TextView nearstationlist_ordernum;
		@Bind(R.id.nearstationlist_preferentialTitle) TextView nearstationlist_preferentialTitle;
		@Bind(R.id.nearstationlist_minusprice) TextView nearstationlist_minusprice;
		@Bind(R.id.nearstationlist_price) TextView nearstationlist_price;
        @Bind(R.id.nearstationlist_divider) View nearstationlist_divider;
		@Bind(R.id.nearstationlist_tuan) TextView nearstationlist_tuan;
		@Bind(R.id.nearstationlist_preferentialTitle_ll) LinearLayout nearstationlist_preferentialTitle_ll;
		@Bind(R.id.nearstationlist_tuan_ll) LinearLayout nearstationlist_tuan_ll;
        /**前往*/
        @Bind(R.id.nearstationlist_godst) ImageView nearstationlist_godst;
		public ViewHolder(View v) {
            ButterKnife.bind(this, v);
		}
	}
    /**
     * Shared by all rows and reused by every navigation click. Each click clears both lists and
     * adds exactly one point to each before passing them on.
     */
    private ArrayList<NaviLatLng> mStartPoints = new ArrayList<NaviLatLng>();
    private ArrayList<NaviLatLng> mEndPoints = new ArrayList<NaviLatLng>();
	@Override
	public View getView(final int position, View v, ViewGroup parent) {
		 double distAnce;
		// A null v means no row is available to reuse, so a new one is inflated and its holder is
		// attached as the tag. Otherwise the holder is read back from that tag.
		if(v==null){
			 v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nearstationlist, parent, false);
			 viewHolder=new ViewHolder(v);
			 v.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder) v.getTag();
		}
		
		viewHolder.stationName.setText(""+list.get(position).getName()); 
		viewHolder.address.setText(""+ list.get(position).getLocation());
		// The stored distance is divided by 1000 and rounded half-up to two decimals. For example,
		// 1234.5 becomes 1.2345, which rounds to 1.23 and is shown as "1.23km".
		distAnce=(list.get(position).getDistance())/1000.0;
		BigDecimal bg = new BigDecimal(distAnce);  
		double f1 = bg.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();  
		viewHolder.distance.setText(f1+"km");
        //1签约0不签约
        if (list.get(position).getIsCooperate()!=0) {
            // Counts below 1000 are displayed with 1000 added, so 250 shows as 1250. A count of
            // 1500 shows unchanged.
            if (list.get(position).getConsumeOrder()<1000) {
                viewHolder.nearstationlist_ordernum.setText((list.get(position).getConsumeOrder()+1000)+"单");
            }else{
                viewHolder.nearstationlist_ordernum.setText(list.get(position).getConsumeOrder()+"单");
            }
            // A zero count would read as 1000 after the adjustment above, so the label is hidden
            // in that case instead.
            if (list.get(position).getConsumeOrder()==0) {
                viewHolder.nearstationlist_ordernum.setVisibility(View.GONE);
            }else{
                viewHolder.nearstationlist_ordernum.setVisibility(View.VISIBLE);
            }
            // Recycled rows may come from the non-cooperating branch, so the navigation icon is
            // hidden and the price is made visible again.
            viewHolder.nearstationlist_godst.setVisibility(View.GONE);
            viewHolder.nearstationlist_price.setVisibility(View.VISIBLE);
            if (list.get(position).isGroupbuy()) {
                viewHolder.nearstationlist_tuan.setVisibility(View.VISIBLE);
                viewHolder.nearstationlist_tuan_ll.setVisibility(View.VISIBLE);
            }else{
                viewHolder.nearstationlist_tuan.setVisibility(View.GONE);
                viewHolder.nearstationlist_tuan_ll.setVisibility(View.GONE);
            }
            if (!StringFnUtils.isEmpty(list.get(position).getPreferentialTitle())) {
                viewHolder.nearstationlist_preferentialTitle.setVisibility(View.VISIBLE);
                viewHolder.nearstationlist_preferentialTitle.setText(list.get(position).getPreferentialTitle());
                viewHolder.nearstationlist_preferentialTitle_ll.setVisibility(View.VISIBLE);
            }else{
                viewHolder.nearstationlist_preferentialTitle.setVisibility(View.GONE);
                viewHolder.nearstationlist_preferentialTitle_ll.setVisibility(View.GONE);
            }
            // The divider is hidden only when the row has neither a group-buy marker nor a
            // promotion title. If either one shows, the divider stays.
            if (!list.get(position).isGroupbuy()&&StringFnUtils.isEmpty(list.get(position).getPreferentialTitle())) {
                viewHolder.nearstationlist_divider.setVisibility(View.GONE);
            }else{
                viewHolder.nearstationlist_divider.setVisibility(View.VISIBLE);
            }
            // A zero discounted price means the station has none. In that case the plain price is
            // shown, or the no-price text when that is also zero.
            if (list.get(position).getYoupinPrice()==0.0) {
                viewHolder.nearstationlist_minusprice.setVisibility(View.GONE);
                if (list.get(position).getPrice_()!=0.0) {
                    viewHolder.nearstationlist_price.setText(list.get(position).getPrice_()+"元/升");
                }else{
                    viewHolder.nearstationlist_price.setText("暂无价格");
                }
            }else{
                // The reduction is the plain price minus the discounted price, formatted by
                // DoubleUtils.getTwoPoint. When the formatted result equals "0.00", the reduction
                // label is hidden and only the discounted price is shown.
                String minusPrice=DoubleUtils.getTwoPoint(list.get(position).getPrice_()-list.get(position).getYoupinPrice());
                if ("0.00".equals(minusPrice)) {
                    viewHolder.nearstationlist_minusprice.setVisibility(View.GONE);
                    viewHolder.nearstationlist_price.setText(list.get(position).getYoupinPrice()+"元/升");
                }else{
                    viewHolder.nearstationlist_minusprice.setVisibility(View.VISIBLE);
                    viewHolder.nearstationlist_minusprice.setText("已降"+minusPrice+"元/升");
                    viewHolder.nearstationlist_price.setText(list.get(position).getYoupinPrice()+"元/升");
                }
            }
		}else{
            // A non-cooperating row shows only the name, address, distance and navigation icon.
            // Every other optional section is set to GONE, because a recycled view may still show
            // them.
            viewHolder.nearstationlist_ordernum.setVisibility(View.GONE);
            viewHolder.nearstationlist_godst.setVisibility(View.VISIBLE);
            viewHolder.nearstationlist_price.setVisibility(View.GONE);
            viewHolder.nearstationlist_price.setVisibility(View.GONE);
            viewHolder.nearstationlist_minusprice.setVisibility(View.GONE);
            viewHolder.nearstationlist_divider.setVisibility(View.GONE);
            viewHolder.nearstationlist_tuan_ll.setVisibility(View.GONE);
            viewHolder.nearstationlist_preferentialTitle_ll.setVisibility(View.GONE);

            // The listener is attached only in this branch. It captures position and parent, so it
            // navigates to the station at the position this row was last bound to.
            viewHolder.nearstationlist_godst.setOnClickListener(v1 -> {
                NaviLatLng mNaviStart=new NaviLatLng(StaticUser.myLat,StaticUser.myLng);
                String desLat=list.get(position).getLatitude();
                String desLng=list.get(position).getLongitude();
                // The station's coordinates are stored as strings. Double.parseDouble throws if
                // either one is null or not numeric, and the click then fails before the activity
                // starts.
                NaviLatLng mNaviEnd=new NaviLatLng(Double.parseDouble(desLat),Double.parseDouble(desLng));
                mStartPoints.clear();
                mStartPoints.add(mNaviStart);
                mEndPoints.clear();
                mEndPoints.add(mNaviEnd);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("StartNvi", mStartPoints);
                bundle.putParcelableArrayList("EndNvi", mEndPoints);
                // The activity reads the one-element start and end lists under the keys "StartNvi"
                // and "EndNvi". It is started from the list's own context.
                Intent intent = new Intent(parent.getContext(),SimpleNaviActivity.class);
                intent.putExtras(bundle);
                parent.getContext().startActivity(intent);
            });
        }
		return v;
	}
}
