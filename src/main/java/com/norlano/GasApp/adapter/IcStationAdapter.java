/*
 * Shows each store as a row with its name and location. The row's two text views are found once
 * and kept in a holder stored as the row's tag, so recycled rows skip findViewById.
 */
package com.norlano.GasApp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlano.GasApp.bean.IcStation;
import com.example.boshenggasstationapp.R;

import java.util.List;

/**
 * IC卡可用门店列表
 */
public class IcStationAdapter extends BaseAdapter {
    private List<IcStation> list;
    /**
     * Holds a value only for the current getView call, which sets it from a new holder or from the
     * recycled row's tag.
     */
    private ViewHolder holder;

    public IcStationAdapter(List<IcStation> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, and getView is then never called.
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
            // Inflates with the parent's context, since this adapter keeps no context of its own.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_icstation, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.item_icstation_name);
            holder.address = (TextView) convertView.findViewById(R.id.item_icstation_address);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The "" prefix turns a null name or location into the text "null" rather than throwing.
        holder.name.setText("" + list.get(position).getName());
        holder.address.setText("" + list.get(position).getLocation());
        return convertView;
    }

    class ViewHolder {
        TextView name;
        TextView address;
    }
}
