/*
 * Shows a list of OilCharge refuelling records, one row each. A row shows the refuel date and six
 * values, each with a unit suffix: kilometres, cost per kilometre, fuel use per hundred
 * kilometres, price per litre, litres and amount. Rows are reused through an OilChargeHolder kept
 * in the view's tag. The holder and the current record live in fields that are overwritten on each
 * getView call.
 */
package com.norlano.GasApp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlano.GasApp.bean.OilCharge;
import com.example.boshenggasstationapp.R;

import java.util.List;

public class OilChargeAdapter extends BaseAdapter {

    private List<OilCharge> lchg;

    private OilChargeHolder holder;

    private OilCharge charge;

    private Context context;

    public OilChargeAdapter(Context context, List<OilCharge> lchg){
        this.context = context;
        this.lchg = lchg;
    }


    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is never called on it.
        return null != lchg ? lchg.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        if (null == convertView) {

            // Inflating with a null root means the row's own layout_ attributes are not resolved
            // against the list parent.
            convertView = LayoutInflater.from(context)
                        .inflate(R.layout.item_oilcharg_record,null);
            holder = new OilChargeHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (OilChargeHolder) convertView.getTag();
        }

        charge = lchg.get(i);

        // Concatenating with an empty string turns whatever getRefuelDate returns into text.
        holder.date.setText(""+charge.getRefuelDate());
        // Each value is shown with its unit appended; a getKilometres of 120 shows as "120公里".
        holder.item1.setText(charge.getKilometres()+"公里");
        holder.item2.setText(charge.getCostPerKm()+"元/公里");
        holder.item3.setText(charge.getFuelConsumption()+"升/百公里");
        holder.item4.setText(charge.getPrice()+"元/升");
        holder.item5.setText(charge.getQuantity()+"升");
        holder.item6.setText(charge.getAmount()+"元");
        return convertView;
    }


    class OilChargeHolder {
        @Bind(R.id.ochg_date)
        TextView date;
        @Bind(R.id.ochg_item1)
        TextView item1;
        @Bind(R.id.ochg_item2)
        TextView item2;
        @Bind(R.id.ochg_item3)
        TextView item3;
        @Bind(R.id.ochg_item4)
        TextView item4;
        @Bind(R.id.ochg_item5)
        TextView item5;
        @Bind(R.id.ochg_item6)
        TextView item6;

        public OilChargeHolder(View v) {

            ButterKnife.bind(this, v);

        }
    }
}
