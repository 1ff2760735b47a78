/*
 * Shows news items as rows with a picture, a title and content text. Each row's three views are
 * cached in a holder on its tag. The picture is loaded asynchronously with Glide, and the texts
 * are set directly.
 */
package com.norlano.GasApp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlano.GasApp.bean.RecommedNews;
import com.norlano.GasApp.setting.BaseUrl;
import com.bumptech.glide.Glide;
import com.example.boshenggasstationapp.R;

import java.util.List;

/**
 * 生活圈推荐资讯列表（竖排）
 */
public class ReNewVerAdapter extends BaseAdapter {
    private List<RecommedNews> list;
    private ViewHolder holder;

    public ReNewVerAdapter(List<RecommedNews> list) {
        this.list = list;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_renews, parent, false);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.item_renews_img);
            holder.title = (TextView) convertView.findViewById(R.id.item_renews_title);
            holder.content = (TextView) convertView.findViewById(R.id.item_renews_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The item is read once and used for all three views.
        RecommedNews news = list.get(position);
        // The address is BaseUrl.url_img followed by the item's photo path; a null path adds the
        // text "null". The placeholder shows while loading and on failure. Loading into a recycled
        // image view replaces that view's earlier request, so an old picture does not land on the
        // new item.
        Glide.with(parent.getContext()).load(BaseUrl.url_img + news.getPhoto())
                .placeholder(R.drawable.placeholder).error(R.drawable.placeholder)
                .into(holder.img);
        holder.title.setText("" + news.getTitle());
        holder.content.setText("" + news.getContent());
        return convertView;
    }

    class ViewHolder {
        ImageView img;
        TextView title;
        TextView content;
    }
}
