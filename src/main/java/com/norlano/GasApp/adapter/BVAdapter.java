/*
 * Fills a list view with one text row per string, inflating a row only when there is no recycled
 * one to reuse.
 */
package com.norlano.GasApp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.boshenggasstationapp.R;

import java.util.List;

/**
 * 底部弹出菜单（BottomView）的选项列表
 */
public class BVAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<String> list;

    public BVAdapter(Context context, List<String> list) {
        this.mInflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list never asks getItem or getView to index it.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever entries move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already has the layout; the text is reset on every call. Concatenating
        // with "" shows a null entry as "null".
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_bv_list, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.item_bv_tv)).setText("" + list.get(position));
        return convertView;
    }
}
