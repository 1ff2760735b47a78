/*
 * Shows each refund option as one row, with its name and an image for whether it is checked. The
 * getView method inflates a row only when none is recycled. It then stores the holder as the row's
 * tag and reads it back on reuse. Each row is filled from the item at that position.
 */
package com.norlano.GasApp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlano.GasApp.bean.RefundInfo;
import com.example.boshenggasstationapp.R;

import java.util.List;

public class VoucherRefoundAdapter extends BaseAdapter {

    private List<RefundInfo> infoList;
    /**
     * This field is shared across calls and is overwritten by every getView call, so it only ever
     * points at the last row bound.
     */
    private VoucherRefoundViewHolder holder;

    public VoucherRefoundAdapter(List<RefundInfo> infoList) {
        this.infoList = infoList;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is not asked for any position.
        return infoList != null ? infoList.size() : 0;
    }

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
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_refound_layout, parent, false);
            holder = new VoucherRefoundViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (VoucherRefoundViewHolder) convertView.getTag();
        }
        // Appending an empty string turns a null name into the text "null" instead of failing.
        holder.tv.setText(infoList.get(position).getName() + "");
        // The item's check flag picks the selected or unselected drawable, for example true gives
        // pay_type_select.
        if (infoList.get(position).isCheck()) {
            holder.img.setImageResource(R.drawable.pay_type_select);
        } else {
            holder.img.setImageResource(R.drawable.pay_type_unslect);
        }
        return convertView;
    }

    class VoucherRefoundViewHolder {
        @Bind(R.id.item_rfund_img)
        ImageView img;
        @Bind(R.id.item_rfund_tv)
        TextView tv;

        public VoucherRefoundViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
