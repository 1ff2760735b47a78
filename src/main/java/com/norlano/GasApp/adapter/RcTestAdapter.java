/*
 * RecyclerView adapter that frames a list of integers with a header view and a footer view
 * supplied by the caller. The header sits at position 0, data items at 1 through size, and the
 * footer at size+1, so the count is always the data size plus two. getItemViewType maps each
 * position to one of three types. onCreateViewHolder wraps the given header or footer view, or
 * inflates the item_upmarket layout for items.
 */
package com.norlano.GasApp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.boshenggasstationapp.R;

import java.util.ArrayList;
import java.util.List;

public class RcTestAdapter extends RecyclerView.Adapter<RcTestAdapter.VH>{
    private static final int  ITEM_VIEW_TYPE_HEADER = 0;

    private static final int  ITEM_VIEW_TYPE_ITEM   = 1;

    private static final int  ITEM_VIEW_TYPE_FOOTER = 2;
    private List<Integer> data = new ArrayList<>();
    private View header;
    private View footer;
    private Context context;
    public RcTestAdapter(Context context,View header, View footer){
        this.header = header;
        this.footer = footer;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // The header test runs first. With empty data, position 0 is the header and position 1 is
        // the footer.
        return isHeader(position) ? ITEM_VIEW_TYPE_HEADER : isFooter(position) ? ITEM_VIEW_TYPE_FOOTER : ITEM_VIEW_TYPE_ITEM;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        VH viewHolder ;
        View view;
        switch (viewType) {
            case ITEM_VIEW_TYPE_HEADER:
                viewHolder = new VH(header);
                break;
            case ITEM_VIEW_TYPE_FOOTER:
                viewHolder = new VH(footer);
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upmarket, parent, false);
                viewHolder = new VH(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
       if (!isHeader(position) && !isFooter(position)) {

       }
    }

    @Override
    public int getItemCount() {
        // Example: three data entries give five positions: 0 header, 1 to 3 items, 4 footer.
        return data.size()+2;
    }

    public void addAll(List<Integer> data){
        this.data.addAll(data);
        // A full refresh is used because the footer's position moves with every append.
        notifyDataSetChanged();
    }

    public class VH extends RecyclerView.ViewHolder{
        public VH(View itemView) {
            super(itemView);
        }
    }

    public boolean isHeader(int position) {
        return  position == 0 ;
    }

    public boolean isFooter(int position) {
        return position == data.size() + 1;
    }
}
