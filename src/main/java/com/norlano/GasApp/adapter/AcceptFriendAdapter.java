/*
 * Shows invited friends as ListView rows, each with a round avatar loaded by Glide, the nickname,
 * a phone number with its middle digits masked, a consumed or not-consumed label and the bind
 * time. getView inflates a row only when no recycled view is offered, keeps its holder in the view
 * tag, and reads all data straight from friendList by position. getItem returns null and getItemId
 * returns 0, so callers must read friendList themselves.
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

import com.norlano.GasApp.bean.InvitedFriend;
import com.norlano.GasApp.setting.BaseUrl;
import com.norlano.GasApp.utils.StringFnUtils;
import com.norlano.GasApp.utils.TimeUtils;
import com.bumptech.glide.Glide;
import com.example.boshenggasstationapp.R;

import java.text.SimpleDateFormat;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class AcceptFriendAdapter extends BaseAdapter {

    /**
     * Kept by reference, so the caller's later changes show after notifyDataSetChanged; a null
     * list gives no rows.
     */
    private List<InvitedFriend> friendList;
    /**
     * Reassigned on every getView call, so it only refers to the row being filled at that moment.
     */
    private AcceptFriendHolder holder;
    /**
     * Pattern the bind time must match to be shown as an interval; other strings take the fallback
     * in getView.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");


    public AcceptFriendAdapter(List<InvitedFriend> friendList) {
        this.friendList = friendList;
    }


    @Override
    public int getCount() {

        return (friendList != null ? friendList.size() : 0);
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
    public View getView(final int position, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_accept_friend, parent, false);
            holder = new AcceptFriendHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AcceptFriendHolder) convertView.getTag();
        }
        Glide.with(parent.getContext())
                .load(BaseUrl.url_img + friendList.get(position).getHeadURL())
                .bitmapTransform(new CropCircleTransformation(parent.getContext()))
                .error(R.drawable.round_griaffe_true)
                .placeholder(R.drawable.round_griaffe_true)
                .into(holder.img);
        holder.name.setText("" + friendList.get(position).getNickname());

        // Masking needs more than seven characters: "13812345678" becomes "138****5678", keeping
        // the first three and everything from index 7 on; shorter numbers are shown unchanged.
        if (StringFnUtils.isNotEmpty(friendList.get(position).getPhone())
                && friendList.get(position).getPhone().length()>7){
            holder.phone.setText(friendList.get(position).getPhone().substring(0,3)+"****"+friendList.get(position).getPhone().substring(7,friendList.get(position).getPhone().length()));
        }else {
            holder.phone.setText(""+friendList.get(position).getPhone());
        }

        // An isFirstGas of 0 shows the consumed label; any other value shows the not-consumed
        // label.
        if (friendList.get(position).getIsFirstGas()==0){
            holder.state.setText("已消费");
        }else {
            holder.state.setText("未消费");
        }

        // If parsing fails, the part before the first space is shown instead, so "abc def" gives
        // "abc"; an empty bind time gives empty text.
        try {
            holder.time.setText(TimeUtils.getInterval(format.parse(friendList.get(position).getBindTime()).getTime()));
        }catch (Exception e){
            e.printStackTrace();
            if (StringFnUtils.isNotEmpty(friendList.get(position).getBindTime())){
                holder.time.setText(friendList.get(position).getBindTime().split(" ")[0]);
            } else {
                holder.time.setText("");
            }
        }
        return convertView;
    }

    class AcceptFriendHolder {
        @Bind(R.id.acpt_img)
        ImageView img;
        @Bind(R.id.acpt_name)
        TextView name;
        @Bind(R.id.acpt_phone)
        TextView phone;
        @Bind(R.id.acpt_time)
        TextView time;
        @Bind(R.id.acpt_state)
        TextView state;

        public AcceptFriendHolder(View v) {
            ButterKnife.bind(this, v);
        }

    }
}
