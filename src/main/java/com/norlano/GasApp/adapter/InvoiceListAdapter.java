/*
 * Shows invoice titles as rows, each with a marker image. The operrateType given at construction
 * decides for the whole list whether markers appear. Each row's views are cached in a holder on
 * its tag. When shown, the marker reflects the Invoice's isChoose flag each time the row is bound,
 * so it follows the bean and not the row.
 */
package com.norlano.GasApp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlano.GasApp.bean.Invoice;
import com.example.boshenggasstationapp.R;

import java.util.List;

/**
 * 发票抬头列表。operrateType 为0（设置默认抬头）时显示选中标记，否则点选后返回，不显示标记。
 */
public class InvoiceListAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private List<Invoice> list;
    /**
     * Only 0 shows the marker; every other value hides it.
     */
    private int operrateType;
    private ViewHolder holder;

    public InvoiceListAdapter(Context context, List<Invoice> list, int operrateType) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.list = list;
        this.operrateType = operrateType;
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
            convertView = mLayoutInflater.inflate(R.layout.item_invoice, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.item_invoice_title);
            holder.choose = (ImageView) convertView.findViewById(R.id.item_invoice_choose);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null title is shown as the text "null".
        holder.title.setText("" + list.get(position).getTitle());
        if (operrateType == 0) {
            holder.choose.setVisibility(View.VISIBLE);
            // The image is set on every bind because a recycled row may still show the previous
            // item's selected or unselected image.
            holder.choose.setImageResource(list.get(position).isChoose() ? R.drawable.pay_type_select : R.drawable.pay_type_unslect);
        } else {
            holder.choose.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        TextView title;
        ImageView choose;
    }
}
