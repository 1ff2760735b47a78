/*
 * Lists comments on a gas station. Each row shows the author's nickname, the comment text, the
 * date part of its creation time, a star rating, a round avatar and at most one reply. getView
 * recycles rows through the holder in the view tag and gives the reply a yellow prefix. The reply
 * area is shown or hidden on every call, so a reused row never keeps a previous row's reply.
 */
package com.norlano.GasApp.adapter;

import android.content.Context;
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

import com.norlano.GasApp.bean.Comment;
import com.norlano.GasApp.setting.BaseUrl;
import com.norlano.GasApp.utils.StringFnUtils;
import com.bumptech.glide.Glide;
import com.example.boshenggasstationapp.R;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class AllCommentAdapter extends BaseAdapter {

    Context mContext;
    /**
     * Held by reference and must not be null, because getCount calls size() on it without a check.
     */
    List<Comment> list;
    LayoutInflater mLayoutInflater;
    private ViewHolder viewHolder;

    /**
     * The inflater is built once from the given context and reused for every row.
     */
    public AllCommentAdapter(Context context, List<Comment> list) {
        this.mContext = context;
        this.list = list;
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
            convertView = mLayoutInflater.inflate(R.layout.item_gasstation_comment, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_name.setText(list.get(position).getNickName());
        viewHolder.tv_comment.setText(list.get(position).getContent());
        // Shows only the text before the first space of the creation time, so a value such as "day
        // time" becomes "day".
        viewHolder.tv_time.setText(list.get(position).getCreateTime().split(" ")[0]);
        viewHolder.rb_score.setRating(list.get(position).getScore());
        Glide.with(parent.getContext())
                .load(BaseUrl.url_img + list.get(position).getHeadURL())
                .bitmapTransform(new CropCircleTransformation(parent.getContext()))
                .error(R.drawable.round_griaffe_true)
                .placeholder(R.drawable.round_griaffe_true)
                .into(viewHolder.item_allcomment_head);
        int upim_yellow = mContext.getResources().getColor(R.color.upin_yellow);
        // An official reply takes priority over a station reply; only one of the two is ever
        // shown.
        if (StringFnUtils.isNotEmpty(list.get(position).getOfficialReplyContent())
                || StringFnUtils.isNotEmpty(list.get(position).getReplyContent())) {
            if (StringFnUtils.isNotEmpty(list.get(position).getOfficialReplyContent())) {
                // The span covers indices 0 to 4, which are the four characters before the
                // full-width colon. The label is yellow, while the colon and the reply text keep
                // the default color.
                SpannableStringBuilder style_yonghu = new SpannableStringBuilder("官方回复：" + list.get(position).getOfficialReplyContent());
                style_yonghu.setSpan(new ForegroundColorSpan(upim_yellow),
                        0, 4,
                        android.text.Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                viewHolder.comment_reply_text.setText(style_yonghu);
                viewHolder.comment_reply.setVisibility(View.VISIBLE);
            } else if (StringFnUtils.isNotEmpty(list.get(position).getReplyContent())) {
                SpannableStringBuilder style_yonghu = new SpannableStringBuilder("油站回复：" + list.get(position).getReplyContent());
                style_yonghu.setSpan(new ForegroundColorSpan(upim_yellow),
                        0, 4,
                        android.text.Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                viewHolder.comment_reply_text.setText(style_yonghu);
                viewHolder.comment_reply.setVisibility(View.VISIBLE);
            }
        } else {
            // Hiding is needed here because a recycled row may still show a reply from an earlier
            // position.
            viewHolder.comment_reply.setVisibility(View.GONE);
        }

        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.gasstation_comment_username)
        TextView tv_name;
        @Bind(R.id.gasstation_comment_text)
        TextView tv_comment;
        @Bind(R.id.gasstation_comment_time)
        TextView tv_time;
        @Bind(R.id.gasstation_comment_ratingbar)
        RatingBar rb_score;
        @Bind(R.id.comment_reply_text)
        TextView comment_reply_text;
        @Bind(R.id.gasstation_comment_head)
        ImageView item_allcomment_head;
        @Bind(R.id.comment_reply)
        LinearLayout comment_reply;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
