/*
 * Lists station comments, one row per GasStationComment. Each row shows a nickname, content, time,
 * rating, a circular avatar loaded with Glide, and an optional coloured reply block. getView
 * reuses a row's holder from the view tag, then fills every field from the comment at that
 * position. An official reply takes precedence over a station reply, and the reply block is hidden
 * when neither has text.
 */
package com.norlano.GasApp.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlano.GasApp.bean.GasStationComment;
import com.norlano.GasApp.setting.BaseUrl;
import com.norlano.GasApp.utils.StringFnUtils;
import com.bumptech.glide.Glide;
import com.example.boshenggasstationapp.R;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class StationCommentAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater;
    private List<GasStationComment> list; //已评论的数据集合
    private Context mContext;
    /**
     * Holds the row bound most recently; every getView call overwrites it.
     */
    private ViewHolder viewHolder;

    public StationCommentAdapter(Context context , List<GasStationComment> list){
        this.mContext = context;
        this.list = list;
        mLayoutInflater = LayoutInflater.from(mContext);
    }


    @Override
    public int getCount() {
        // The list must not be null. It is read on every call, so changes to it appear after
        // notifyDataSetChanged.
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
            // The row is inflated without a parent, so its root layout parameters are not applied
            // against the list.
            convertView = mLayoutInflater.inflate(R.layout.item_gasstation_comment,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //评论者名字
        if (StringFnUtils.isNotEmpty(list.get(position).getNickName())) {
            viewHolder.tv_name.setText(""+list.get(position).getNickName());
        }else {
            viewHolder.tv_name.setText("");
        }

        //评论内容
        viewHolder.tv_comment.setText(""+list.get(position).getContent());
        //评论时间
        viewHolder.tv_time.setText(""+list.get(position).getCreateTime());
        //评价分数
        viewHolder.rb_score.setRating(Float.parseFloat(""+list.get(position).getOilMean()));
        //头像
        Glide.with(parent.getContext()).load(BaseUrl.url_img+list.get(position).getHeadUrl()).
                bitmapTransform(new CropCircleTransformation(parent.getContext())).
                error(R.drawable.round_griaffe_true).
                placeholder(R.drawable.round_griaffe_true).
                into(viewHolder.item_allcomment_head);
        //设置官方回复或者用户回复
        int upim_yellow = mContext.getResources().getColor(R.color.upin_yellow);
        //内容为空
        if (list.get(position).getOfficialReplyContent() == null && list.get(position).getReplyContent()==null) {
            viewHolder.comment_reply.setVisibility(View.GONE);
        }else {
            //官方回复
            if (list.get(position).getOfficialReplyContent() != null && !"".equals(list.get(position).getOfficialReplyContent())) {
                SpannableStringBuilder style_yonghu = new SpannableStringBuilder("官方回复："+list.get(position).getOfficialReplyContent());
                // Colours only the first four characters, the label before the colon, and leaves
                // the reply text in the default colour.
                style_yonghu.setSpan(new ForegroundColorSpan(upim_yellow), 0, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                viewHolder.comment_reply_text.setText(style_yonghu);
                viewHolder.comment_reply.setVisibility(View.VISIBLE);
            }
            //油站回复
            else if (list.get(position).getReplyContent() != null && !"".equals(list.get(position).getReplyContent())) {
                SpannableStringBuilder style_yonghu = new SpannableStringBuilder("油站回复："+list.get(position).getReplyContent());
                style_yonghu.setSpan(new ForegroundColorSpan(upim_yellow), 0, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                viewHolder.comment_reply_text.setText(style_yonghu);
                viewHolder.comment_reply.setVisibility(View.VISIBLE);
            }
            else {
                viewHolder.comment_reply.setVisibility(View.GONE);
            }
        }

        return  convertView;
    }

    class ViewHolder {
        @Bind(R.id.gasstation_comment_username) TextView tv_name;
        @Bind(R.id.gasstation_comment_text) TextView tv_comment;
        @Bind(R.id.gasstation_comment_time) TextView tv_time;
        @Bind(R.id.gasstation_comment_ratingbar) RatingBar rb_score;
        @Bind(R.id.comment_reply_text) TextView comment_reply_text;
        @Bind(R.id.gasstation_comment_head) ImageView item_allcomment_head;
        @Bind(R.id.comment_reply) LinearLayout comment_reply;
        public ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
