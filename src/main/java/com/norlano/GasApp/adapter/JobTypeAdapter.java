/*
 * Lists JobType entries as one text row each, colored orange when checked and gray otherwise.
 * getView recycles rows through the holder kept in the view tag. holder is a scratch field
 * reassigned on every call.
 */
package com.norlano.GasApp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlano.GasApp.bean.JobType;
import com.example.boshenggasstationapp.R;

import java.util.List;

/**
 * Description : 职 务 类 型
 */

public class JobTypeAdapter extends BaseAdapter{
    private List<JobType> jobTypeList;
    private JobTypeViewHolder holder;

    public JobTypeAdapter(List<JobType> jobTypeList) {
        this.jobTypeList = jobTypeList;
    }

    @Override
    public int getCount() {
        return jobTypeList != null ? jobTypeList.size() : 0;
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
        if(convertView==null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jobtype_layout,parent,false);
            holder = new JobTypeViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (JobTypeViewHolder) convertView.getTag();
        }

        // Concatenating with an empty string turns a null name into the text "null" instead of
        // throwing.
        holder.tv.setText(""+jobTypeList.get(position).getName());
        // Both branches set a color, so a recycled row that showed a checked entry returns to gray
        // for an unchecked one.
        if(jobTypeList.get(position).isChecked()){
            holder.tv.setTextColor(parent.getResources().getColor(R.color.text_orange));
        }else{
            holder.tv.setTextColor(parent.getResources().getColor(R.color.upoil_PrimaryColor_gray));
        }

        return convertView;
    }


    class JobTypeViewHolder{
        @Bind(R.id.jobtype_tv)
        TextView tv;

        public JobTypeViewHolder(View v){
            ButterKnife.bind(this, v);
        }
    }
}
