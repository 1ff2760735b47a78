/*
 * Shows a station's activities as rows with a title and content text. The two text views are found
 * once per new row and kept in a holder on its tag, so recycled rows reuse them.
 */
package com.norlano.GasApp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlano.GasApp.bean.StationActivity;
import com.example.boshenggasstationapp.R;

import java.util.List;

/**
 * 油站详情页的活动列表
 */
public class StationActivityAdapter extends BaseAdapter {
    private List<StationActivity> list;
    /**
     * Set on each getView call from a new holder or the recycled row's tag; it carries nothing
     * between calls.
     */
    private ViewHolder holder;

    public StationActivityAdapter(List<StationActivity> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The adapter holds no context, so it inflates with the parent's.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_station_activity, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.item_staactivity_title);
            holder.content = (TextView) convertView.findViewById(R.id.item_staactivity_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The "" prefix shows null title or content as "null".
        holder.title.setText("" + list.get(position).getTitle());
        holder.content.setText("" + list.get(position).getContent());
        return convertView;
    }

    class ViewHolder {
        TextView title;
        TextView content;
    }
}
