/*
 * Lists ButItem records, one row per item, showing the item's time, the time-of-day part with
 * colons and dots removed, and the nickname. getView reuses rows through the holder in the view
 * tag. The current item and its split pieces are written to fields on each call, so they only
 * describe the row most recently filled.
 */
package com.norlano.GasApp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlano.GasApp.bean.ButItem;
import com.norlano.GasApp.utils.StringFnUtils;
import com.example.boshenggasstationapp.R;

import java.util.List;

public class ButItemAdapter extends BaseAdapter {
    public List<ButItem> itemList;
    public ButItemViewHolder holder;
    private ButItem item;
    public String[] strArr;

    public ButItemAdapter(List<ButItem> orderItems) {
        this.itemList = orderItems;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return (itemList != null ? itemList.size() : 0);
    }

    /**
     * getItem and getItemId return null and 0, so callers read rows through the public itemList.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calculate_layout, parent, false);
            holder = new ButItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ButItemViewHolder) convertView.getTag();
        }
        item = itemList.get(position);
        holder.time.setText("" + item.getButTime());
        // Cleared first so a recycled row keeps no earlier number when the split below yields
        // nothing.
        holder.num.setText("");
        try {
            strArr = item.getButTime().split(" ");
            // If the time does not split into exactly two parts, num is left empty. A null
            // time throws and is caught below.
            if (strArr!=null && strArr.length ==2 && StringFnUtils.isNotEmpty(strArr[1])){
                // Strips colons and dots from the second part, so "day 12:30:45.5" gives
                // "1230455".
                holder.num.setText(strArr[1].replaceAll(":","").replaceAll("\\.",""));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        holder.name.setText("" + item.getNickName());

        return convertView;
    }

    class ButItemViewHolder {
        @Bind(R.id.calcu_item_time)
        TextView time;
        @Bind(R.id.calcu_item_num)
        TextView num;
        @Bind(R.id.calcu_item_name)
        TextView name;
        public ButItemViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
