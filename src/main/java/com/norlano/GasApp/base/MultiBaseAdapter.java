/*
 * A multi-layout list adapter: MultiSupport's getItemType picks each row's type and
 * getLayoutId(type) its layout, while getView reuses a recycled row only when its holder was built
 * for the same type.
 */
package com.norlano.GasApp.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class MultiBaseAdapter<T> extends MBaseAdapter<T, BaseViewHolder> implements MultiSupport<T> {
    public MultiBaseAdapter(List<T> pList, Context pContext) {
        super(pList, pContext, -1);
    }

    // 返回不同的类型
    @Override
    public int getItemViewType(int position) {
        return getItemType(position, list.get(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder holder = null;
        int type = getItemViewType(position);
        int layoutID = getLayoutId(type);
        if (convertView == null) {
            convertView = View.inflate(mContext, layoutID, null);
            holder = getHolder(convertView, type);
            convertView.setTag(holder);
        } else {
            holder = (BaseViewHolder) convertView.getTag();
            // Example: a recycled row built for type 0 offered for a type 1 position is not
            // reused; a fresh layout and holder replace it.
            if (holder.type != type) {
                convertView = View.inflate(mContext, layoutID, null);
                holder = getHolder(convertView, type);
                convertView.setTag(holder);
            }
        }
        // Refreshed on every call, since a reused holder keeps the position of its previous row.
        holder.position = position;
        getItemView(holder, list.get(position));
        return convertView;
    }

}
