/*
 * Lists the user's cars as plate-style rows. Each row has a yellow or blue plate background chosen
 * by car type, the plate number written two ways, and a selected or unselected icon. getView
 * reuses rows through the holder kept in the view tag and reads the selection straight from each
 * UserCar. A changed selection in the list therefore shows after notifyDataSetChanged.
 */
package com.norlano.GasApp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlano.GasApp.bean.UserCar;
import com.norlano.GasApp.utils.StringFnUtils;
import com.example.boshenggasstationapp.R;

import java.util.List;

public class CarnumListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Must not be null, because getCount calls size() on it without a check.
     */
    private List<UserCar> list;
    private LayoutInflater mLayoutInflater;
    private ViewHolder holder;
    private UserCar car;
    private int operrateType;

    public CarnumListAdapter(Context context, List<UserCar> list, int operrateType) {
        this.mContext = context;
        this.list = list;
        this.operrateType = operrateType;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return list.size();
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
            convertView = mLayoutInflater.inflate(R.layout.item_carnumlist, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        car = list.get(position);
        // Type 2 gets the yellow plate background; every other type gets the blue one.
        if (car.getType() == 2) {
            holder.cardType.setBackgroundResource(R.drawable.viechle_yellow_card);
        } else {
            holder.cardType.setBackgroundResource(R.drawable.viechle_blue_card);
        }
        holder.cardNum1.setText(getCarNum1(car.getCarnum()));
        holder.cardNum2.setText(getCarNum2(car.getCarnum()));

        // Selection state lives in each UserCar, not in the adapter. The icon is set on every call
        // so it replaces whatever a recycled row showed.
        if (car.isChoose()) {
            holder.choose.setImageResource(R.drawable.pay_type_select);
        } else {
            holder.choose.setImageResource(R.drawable.pay_type_unslect);
        }

        return convertView;
    }

    /**
     * Puts a middle dot after the first two characters when the number is longer than three, so
     * "AB12345" gives "AB·12345". Three or fewer characters come back unchanged, and a value
     * isNotEmpty rejects gives an empty string.
     */
    public String getCarNum1(String num){
        String carNum ="";
        if (StringFnUtils.isNotEmpty(num)){
            if (num.length()>3){
                carNum = num.substring(0,2)+"·"+num.substring(2,num.length());
            }else {
                carNum =num;
            }
        }
        return carNum;
    }

    /**
     * Same split as getCarNum1 but with a space, so "AB12345" gives "AB 12345".
     */
    public String getCarNum2(String num){
        String carNum ="";
        if (StringFnUtils.isNotEmpty(num)){
            if (num.length()>3){
                carNum = num.substring(0,2)+" "+num.substring(2,num.length());
            }else {
                carNum =num;
            }
        }
        return carNum;
    }


    class ViewHolder {
        @Bind(R.id.viechle_card_type)
        FrameLayout cardType;
        @Bind(R.id.viechle_card_typenum)
        TextView cardNum1;
        @Bind(R.id.viechle_card_num)
        TextView cardNum2;
        @Bind(R.id.viechle_card_choose)
        ImageView choose;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
