/*
 * Backs a list widget with one row per IcCharge, each showing the amount paid and the amount
 * received. getView reuses recycled rows through the holder stored in the view tag, fills both
 * texts and styles the row as selected or not from isSelect. charge and viewHolder are scratch
 * fields that each getView call overwrites.
 */
package com.norlano.GasApp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlano.GasApp.bean.IcCharge;
import com.example.boshenggasstationapp.R;

import java.util.List;

public class IcChargeAdapter extends BaseAdapter {
    private List<IcCharge> chargeList;
    private IcCharge charge;
    private IcChargeViewHolder viewHolder;

    public IcChargeAdapter(List<IcCharge> chargeList) {
        this.chargeList = chargeList;
    }

    @Override
    public int getCount() {
        return chargeList != null ? chargeList.size() : 0;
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
        // A new row is inflated only when no recycled view is passed in. Its holder is stored as
        // the tag so later calls for that view skip the lookups.
        if(convertView==null){
            convertView  = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_iccharge_layout,parent,false);
            viewHolder = new IcChargeViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (IcChargeViewHolder) convertView.getTag();
        }

        charge = chargeList.get(position);

        // ic_charge_value,ic_charge_rget
        viewHolder.icChargeValue.setText("充"+charge.getCharge()+"元");
        viewHolder.icChargeRget.setText("得"+charge.getRget()+"元");
        // Both branches set the background and both text colors, so a recycled row never keeps the
        // look of the entry it showed before. For example, a charge of 100 with rget 110 reads
        // 充100元 and 得110元, in yellow when selected.
        if(charge.isSelect()){
            viewHolder.icChargeBg.setBackgroundResource(R.drawable.iccharge_yellow_bg);
            viewHolder.icChargeValue.setTextColor(parent.getContext().getResources().getColor(R.color.upin_yellow));
            viewHolder.icChargeRget.setTextColor(parent.getContext().getResources().getColor(R.color.upin_yellow));
        }else{
            viewHolder.icChargeBg.setBackgroundResource(R.drawable.iccharge_gray_bg);
            viewHolder.icChargeValue.setTextColor(parent.getContext().getResources().getColor(R.color.upoil_PrimaryColor_dark));
            viewHolder.icChargeRget.setTextColor(parent.getContext().getResources().getColor(R.color.upoil_PrimaryColor_gray));
        }




        return convertView;
    }

    class IcChargeViewHolder{
        @Bind(R.id.ic_charge_value)
        TextView icChargeValue;
        @Bind(R.id.ic_charge_rget)
        TextView icChargeRget;
        @Bind(R.id.ic_charge_bg)
        LinearLayout icChargeBg;


        public IcChargeViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
