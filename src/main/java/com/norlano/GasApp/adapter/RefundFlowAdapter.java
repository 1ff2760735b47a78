/*
 * Renders refund progress as a list of steps. Each RFlowItem carries a name and a numeric value,
 * which is compared with the current step given to the constructor. Steps up to the current one
 * get the yellow icon and text colour. A step's line turns yellow only once the flow has moved
 * past that step, and the last row's line is hidden.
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

import com.norlano.GasApp.bean.RFlowItem;
import com.example.boshenggasstationapp.R;

import java.util.List;

public class RefundFlowAdapter extends BaseAdapter {
    private RefundFlowViewHolder holder;
    private List<RFlowItem> rfList;
    /**
     * Current progress value; any item whose value does not exceed it counts as reached.
     */
    private int step;
    public RefundFlowAdapter(List<RFlowItem> rfList,int step) {
        this.rfList = rfList;
        this.step = step;
    }
    @Override
    public int getCount() {
        return rfList != null? rfList.size() : 0;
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
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rflow_layout, parent, false);
            holder = new RefundFlowViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (RefundFlowViewHolder) convertView.getTag();
        }

        //如果已经退款成功的节点颜色会变
        if (rfList.get(position).getVal() <= step) {
            holder.img.setImageResource(R.drawable.rflow_yellow_step);
            holder.tv.setTextColor(parent.getResources().getColor(R.color.upin_yellow));
        }else {
            holder.img.setImageResource(R.drawable.rflow_gray_step);
            holder.tv.setTextColor(parent.getResources().getColor(R.color.upoil_PrimaryColor_gray));
        }
        // The comparison is strict, unlike the icon check above. Example with step 2: values 1 and
        // 2 get yellow icons, but only value 1 gets a yellow line.
        if (rfList.get(position).getVal() < step ) {
            holder.line.setBackgroundColor(parent.getResources().getColor(R.color.upin_yellow));
        }else {
            holder.line.setBackgroundColor(parent.getResources().getColor(R.color.upoil_PrimaryColor_gray));
        }

        holder.tv.setText(""+rfList.get(position).getName());
        // The last step has no following step to connect to. INVISIBLE keeps the line's space.
        // Other rows reset to VISIBLE because rows are recycled.
        if (position == getCount()-1) {
            holder.line.setVisibility(View.INVISIBLE);
        }else {
            holder.line.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class RefundFlowViewHolder {
        @Bind(R.id.item_rflow_img) ImageView img;
        @Bind(R.id.item_rflow_line) TextView line;
        @Bind(R.id.item_rflow_tv) TextView tv;
        public RefundFlowViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
