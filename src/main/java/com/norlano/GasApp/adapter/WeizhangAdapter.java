/*
 * Fills a list of violation records, one row per record, showing time, place, reason, fine and
 * deducted points. Items come straight from the list given to the constructor. Positions serve as
 * ids.
 */
package com.norlano.GasApp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlano.GasApp.bean.WeizhangRecord;
import com.example.boshenggasstationapp.R;

import java.util.List;

/**
 * 违章记录listview
 */
public class WeizhangAdapter extends BaseAdapter {
    /**
     * The inflater is created once from the constructor's context and used for every row.
     */
    LayoutInflater layoutInflater;
    Context context;
    List<WeizhangRecord> list;


    public WeizhangAdapter(Context context, List<WeizhangRecord> list) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.list = list;

    }

    @Override
    public int getCount() {
        // The list must be non-null; its size is the row count.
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

        // A fresh row is inflated on every call, so the recycled convertView is discarded and no
        // holder is kept as a tag.
        convertView = layoutInflater.inflate(R.layout.item_weizhangresult, null);

        ViewHolder viewHolder = new ViewHolder();

        viewHolder.weizhangresult_time = (TextView) convertView.findViewById(R.id.weizhangresult_time);
        viewHolder.item_weizhangrst_address = (TextView) convertView.findViewById(R.id.item_weizhangrst_address);
        viewHolder.item_weizhangrst_action = (TextView) convertView.findViewById(R.id.item_weizhangrst_action);
        viewHolder.item_weizhangrst_rmb = (TextView) convertView.findViewById(R.id.item_weizhangrst_rmb);
        viewHolder.item_weizhangrst_score = (TextView) convertView.findViewById(R.id.item_weizhangrst_score);

        viewHolder.weizhangresult_time.setText(list.get(position).getTime());
        // Points are shown with a leading minus sign, so a degree of 3 displays as "-3".
        viewHolder.item_weizhangrst_score.setText("-"+list.get(position).getDegree());
        // The fine is shown the same way, so a count of 200 displays as "-200".
        viewHolder.item_weizhangrst_rmb.setText("-"+list.get(position).getCount());
        // The location name and the location are joined by one space into a single address line.
        viewHolder.item_weizhangrst_address.setText(list.get(position).getLocationName()+" " +list.get(position).getLocation());
        viewHolder.item_weizhangrst_action.setText(list.get(position).getReason());


        return convertView;
    }

    /**
     * Holds the five text views of one row; a new holder is built for each row.
     */
    class ViewHolder {
        TextView weizhangresult_time;//时间
        TextView item_weizhangrst_address;//地址
        TextView item_weizhangrst_action;//行为
        TextView item_weizhangrst_rmb;//罚金
        TextView item_weizhangrst_score;//扣分


    }


}
