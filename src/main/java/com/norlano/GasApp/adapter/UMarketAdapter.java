/*
 * Shows goods as grid cells with a picture, a name and a points price. Each cell's three views are
 * cached in a holder on its tag. The picture is fetched with Glide from a path joined to
 * BaseUrl.url_img.
 */
package com.norlano.GasApp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlano.GasApp.bean.Commodity;
import com.norlano.GasApp.setting.BaseUrl;
import com.bumptech.glide.Glide;
import com.example.boshenggasstationapp.R;

import java.util.List;

/**
 * U瓶商城商品宫格
 */
public class UMarketAdapter extends BaseAdapter {
    private List<Commodity> list;
    /**
     * Used only within one getView call.
     */
    private ViewHolder holder;

    public UMarketAdapter(List<Commodity> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid.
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
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_umarket, parent, false);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.item_umarket_img);
            holder.name = (TextView) convertView.findViewById(R.id.item_umarket_name);
            holder.integral = (TextView) convertView.findViewById(R.id.item_umarket_integral);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Commodity commodity = list.get(position);
        // Loading into a recycled image view replaces that view's earlier request. The default
        // goods icon shows while loading and if the load fails.
        Glide.with(parent.getContext()).load(BaseUrl.url_img + commodity.getPhoto())
                .placeholder(R.drawable.goods_default_icon).error(R.drawable.goods_default_icon)
                .into(holder.img);
        holder.name.setText("" + commodity.getCommodityName());
        // The points value is followed by the unit, e.g. 120 becomes "120U瓶".
        holder.integral.setText(commodity.getIntegral() + "U瓶");
        return convertView;
    }

    class ViewHolder {
        ImageView img;
        TextView name;
        TextView integral;
    }
}
