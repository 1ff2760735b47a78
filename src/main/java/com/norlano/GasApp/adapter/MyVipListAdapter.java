/*
 * Fills list rows with member consumption records: station name and logo, a validity time, fuel
 * type, amount, plate number and order id. A button is hidden when the record's isUpdateVip flag
 * is 1. Rows are recycled through a ButterKnife-bound holder kept in the view tag, and the list is
 * held by reference and read at each getView call. Tapping the button asks the owning activity to
 * open RecommendStaListActivity, with a bundle naming the source and carrying the record's id and
 * station id.
 */
package com.norlano.GasApp.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlano.GasApp.activity.RecommendStaListActivity;
import com.norlano.GasApp.base.BaseActivity;
import com.norlano.GasApp.bean.MyVip;
import com.norlano.GasApp.setting.BaseUrl;
import com.norlano.GasApp.utils.StringFnUtils;
import com.bumptech.glide.Glide;
import com.example.boshenggasstationapp.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 会员的listview
 */

public class MyVipListAdapter extends BaseAdapter {
    /**
     * Overwritten on every getView call and only used within that call.
     */
    private ViewHolder viewHolder;
    public List<MyVip> list;
    public BaseActivity activity;


    public MyVipListAdapter(List<MyVip> list, BaseActivity activity) {
        this.list = list;
        this.activity = activity;
    }


    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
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
    public View getView(final int position, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_viplist, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both branches set visibility because a recycled row may still carry the visibility of a
        // previous record.
        if(list.get(position).getIsUpdateVip()==1){
            viewHolder.bt_changeStation.setVisibility(View.GONE);
        }else{
            viewHolder.bt_changeStation.setVisibility(View.VISIBLE);
        }


        viewHolder.stationName.setText(list.get(position).getName());


        // valid until one day after the consume time
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Stays null if the consume time is null or not in the yyyy-MM-dd HH:mm:ss form, and then
        // the validity text is left empty.
        Date time = null;
        try {
            time = sdf.parse(list.get(position).getConsumeTime());
            Calendar c = Calendar.getInstance();
            c.setTime(time);
            // For example, a consume time on the 5th at 14:30:10 becomes the 6th at 14:30:10. It
            // is then shown to the minute, as 14:30, followed by the valid-before suffix.
            c.add(Calendar.DATE,1);
            time = c.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        viewHolder.vipTime.setText(time != null ? sdf1.format(time)+"前有效" : "");

        String temOil = StringFnUtils.getOilType(list.get(position).getVipOilType());
        viewHolder.oilType.setText(temOil+"号油");
        viewHolder.consumeMoney.setText(list.get(position).getConsumeMoney()+"元");
        viewHolder.carNum.setText(list.get(position).getCarnum());
        viewHolder.orderNum.setText(list.get(position).getOrderId());

        // Loads the logo from BaseUrl.url_img joined with the record's logo path. The default
        // station image shows while loading and on failure.
        Glide.with(parent.getContext()).load(BaseUrl.url_img + list.get(position).getLogo()).
                error(R.drawable.stationlogo).
                placeholder(R.drawable.stationlogo).
                into(viewHolder.stationLogo);

        // A new listener is set on each bind and replaces any listener left from a recycled row.
        // It captures this position, so a tap reads the record at that index at tap time.
        viewHolder.bt_changeStation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("from","myvip");
                bundle.putString("consumeId",list.get(position).getId()+"");
                bundle.putString("stationId",list.get(position).getStationId()+"");
                activity.openActivity(RecommendStaListActivity.class,bundle);
            }
        });
        return convertView;
    }
    /**
     * Looks up the row's views once per inflated row, so recycled rows skip the lookup.
     */
    class ViewHolder {
        @Bind(R.id.my_vip_list_name)
        TextView stationName;
        @Bind(R.id.vip_list_image)
        ImageView stationLogo;//logo
        @Bind(R.id.vip_list_time)
        TextView vipTime;
        @Bind(R.id.my_vip_oilType)
        TextView oilType;
        @Bind(R.id.my_vip_consumeMoney)
        TextView consumeMoney;
        @Bind(R.id.my_vip_carNum)
        TextView carNum;
        @Bind(R.id.my_vip_orderNum)
        TextView orderNum;
        @Bind(R.id.bt_changeStation)
        Button bt_changeStation;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
