/*
 * Fills the rows of an Android list view with score change records, each showing the amount gained
 * or used, a source label picked from the record's type code, and the creation date. The adapter
 * keeps the caller's list by reference and reads it again on each getView call, so changes to that
 * list show once the list view redraws. Rows are recycled through a holder stored in the view tag,
 * and ButterKnife binds the holder's two text views once per inflated row.
 */
package com.norlano.GasApp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlano.GasApp.bean.UpimScore;
import com.norlano.GasApp.utils.TimeUtils;
import com.example.boshenggasstationapp.R;

import java.util.List;

public class MyUpimListAdapter extends BaseAdapter {
    private UpimListViewHolder viewHolder;

    public List<UpimScore> list;

    public MyUpimListAdapter(List<UpimScore> list) {
        this.list = list;
    }


    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // A row is inflated only when no recycled view is passed in. Its holder is stored as the
        // tag so later calls can reuse the bound text views.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upimlist, null);
            viewHolder = new UpimListViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (UpimListViewHolder) convertView.getTag();
        }

        String str_addmius;
        // Zero counts as use. For example, a change of 0 gives the "used" wording with 0, and a
        // change of -5 gives the "used" wording with 5 because of Math.abs.
        if(list.get(position).getChangeScore()>0){
            str_addmius = "获得"+list.get(position).getChangeScore()+"U瓶";
        }else{
            str_addmius = "使用"+Math.abs(list.get(position).getChangeScore())+"U瓶";
        }
        // Codes 1 to 5, 7 and 8 each append a source label. Any other code, including 6, shows
        // only the amount. A null type throws here.
        if(list.get(position).getType().equals("1")){
            viewHolder.upimType.setText(str_addmius+"，来源：成功加油");
        }else if(list.get(position).getType().equals("2")){
            viewHolder.upimType.setText(str_addmius+"，来源：评论分享");
        }else if(list.get(position).getType().equals("3")){
            viewHolder.upimType.setText(str_addmius+"，来源：查违章");
        }else if(list.get(position).getType().equals("4")){
            viewHolder.upimType.setText(str_addmius+"，来源：兑换商品");
        }else if(list.get(position).getType().equals("5")){
            viewHolder.upimType.setText(str_addmius+"，来源：优品夺宝");
        }else if(list.get(position).getType().equals("7")){
            viewHolder.upimType.setText(str_addmius+"，来源：活动赠送");
        }else if(list.get(position).getType().equals("8")){
            viewHolder.upimType.setText(str_addmius+"，来源：晒单分享");
        }else{
            viewHolder.upimType.setText(str_addmius);
        }


        viewHolder.upimTime.setText(TimeUtils.getYYYYmmDD(list.get(position).getCreateTime()));
        return convertView;
    }

    /**
     * Looks up the row's two text views once per inflated row, so recycled rows skip the lookup.
     */
    class UpimListViewHolder {

        @Bind(R.id.upim_type)
        TextView upimType;
        @Bind(R.id.upim_time)
        TextView upimTime;

        public UpimListViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
