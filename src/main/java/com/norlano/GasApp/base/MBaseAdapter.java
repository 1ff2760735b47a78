/*
 * Generic base adapter that stores a list, a context and a layout id, and answers count, item and
 * id from the list. Subclasses write getView and can use getHolder and getItemView to build and
 * fill rows, since nothing here calls them or uses layoutId.
 */
package com.norlano.GasApp.base;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class MBaseAdapter<T, VH> extends BaseAdapter {
    protected List<T> list;
    protected Context mContext;
    protected int layoutId;

    public MBaseAdapter(List<T> list, Context context, int layoutId) {
        this.list = list;
        this.mContext = context;
        this.layoutId = layoutId;
    }

    public abstract VH getHolder(View view, int type);

    public abstract void getItemView(VH holder, T item);

    @Override
    public int getCount() {
        // A null list reports zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
