/*
 * Shows shared posts, one row per SharePost, each with a round avatar, masked phone, date, title,
 * product name, period number, content and up to three photos. getView reuses rows through the
 * PostHolder kept in the view tag, reads the post at the position and fills each widget. The photo
 * field is a bar-separated list, and its entry count decides how many image views are shown.
 * getPhone and getData reshape the phone and time strings before display.
 */
package com.norlano.GasApp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlano.GasApp.bean.SharePost;
import com.norlano.GasApp.setting.BaseUrl;
import com.norlano.GasApp.xutils.util.LogUtils;
import com.bumptech.glide.Glide;
import com.example.boshenggasstationapp.R;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class PostAdapter extends BaseAdapter {

    /**
     * Used only to inflate rows. Image loads take their context from the parent view group
     * instead.
     */
    private Context mContext;
    /**
     * This field and sPost are scratch values for one call. getView reassigns them for the row it
     * is filling, so outside a call they refer to the last row drawn.
     */
    private PostHolder holder;
    private List<SharePost> spList;
    private SharePost sPost;

    public PostAdapter(Context context,List<SharePost> spList) {
        this.mContext = context;
        this.spList = spList;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of failing.
        return spList != null ? spList.size() : 0;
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
    public View getView(int i, View view, ViewGroup viewGroup) {

        if (view == null) {
            // Passing the parent with false gives the row its layout params while leaving the list
            // to attach it.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_post_layout, viewGroup, false);
            holder = new PostHolder(view);
            view.setTag(holder);
        } else {
            holder = (PostHolder) view.getTag();
        }

        sPost = spList.get(i);

        //头像
        Glide.with(viewGroup.getContext())
                .load(BaseUrl.url_img + sPost.getHeadUrl())
                .bitmapTransform(new CropCircleTransformation(viewGroup.getContext()))
                .error(R.drawable.round_griaffe_true)
                .placeholder(R.drawable.round_griaffe_true)
                .into(holder.avastar);
        holder.phone.setText(getPhone(sPost.getPhone()));//手机号
        holder.date.setText(getData(sPost.getShareTime()));//日期
        // Prefixing an empty string turns a null title or content into the text null rather than
        // passing null to setText.
        holder.title.setText("" + sPost.getTitle());//标题
        holder.name.setText("" + sPost.getCommodityName());//商品名称
        holder.idNo.setText("商品期数：" + sPost.getCommodityPeriodNumber());//期数
        holder.content.setText("" + sPost.getContent());//内容

        try {
            // split takes a regular expression, so the bar is escaped. Unescaped, it would match
            // the empty string and split between every character. For example, a|b gives two
            // entries and shows img1 and img2.
            String[] aImg = sPost.getPhoto().split("\\|");

            // Each branch sets all three visibilities because a recycled row may have shown a
            // different count.
            if (aImg.length == 1) {
                holder.img1.setVisibility(View.VISIBLE);
                holder.img2.setVisibility(View.GONE);
                holder.img3.setVisibility(View.GONE);
                Glide.with(viewGroup.getContext())
                        .load(BaseUrl.url_img + aImg[0])
                        .error(R.drawable.placeholder)
                        .placeholder(R.drawable.placeholder)
                        .into(holder.img1);
            } else if (aImg.length == 2) {
                holder.img1.setVisibility(View.VISIBLE);
                holder.img2.setVisibility(View.VISIBLE);
                holder.img3.setVisibility(View.GONE);
                Glide.with(viewGroup.getContext())
                        .load(BaseUrl.url_img + aImg[0])
                        .error(R.drawable.placeholder)
                        .placeholder(R.drawable.placeholder)
                        .into(holder.img1);
                Glide.with(viewGroup.getContext())
                        .load(BaseUrl.url_img + aImg[1])
                        .error(R.drawable.placeholder)
                        .placeholder(R.drawable.placeholder)
                        .into(holder.img2);
                // Clears the hidden third image so a reused row does not keep the previous post's
                // bitmap.
                holder.img3.setImageBitmap(null);
            } else if (aImg.length == 3) {
                holder.img1.setVisibility(View.VISIBLE);
                holder.img2.setVisibility(View.VISIBLE);
                holder.img3.setVisibility(View.VISIBLE);
                Glide.with(viewGroup.getContext())
                        .load(BaseUrl.url_img + aImg[0])
                        .error(R.drawable.placeholder)
                        .placeholder(R.drawable.placeholder)
                        .into(holder.img1);
                Glide.with(viewGroup.getContext())
                        .load(BaseUrl.url_img + aImg[1])
                        .error(R.drawable.placeholder)
                        .placeholder(R.drawable.placeholder)
                        .into(holder.img2);
                Glide.with(viewGroup.getContext())
                        .load(BaseUrl.url_img + aImg[2])
                        .error(R.drawable.placeholder)
                        .placeholder(R.drawable.placeholder)
                        .into(holder.img3);
            }
        } catch (Exception e) {
            // A null photo throws inside split and lands here. The images are then hidden so the
            // recycled row's photos do not show.
            holder.img1.setVisibility(View.GONE);
            holder.img2.setVisibility(View.GONE);
            holder.img3.setVisibility(View.GONE);
            LogUtils.e("分裂数组失败");
        }

        return view;
    }

    class PostHolder {

        @Bind(R.id.post_item_avastar)
        ImageView avastar;
        @Bind(R.id.post_item_phone)
        TextView phone;
        @Bind(R.id.post_item_date)
        TextView date;
        @Bind(R.id.post_item_title)
        TextView title;
        @Bind(R.id.post_item_name)
        TextView name;
        @Bind(R.id.post_item_idno)
        TextView idNo;
        @Bind(R.id.post_item_content)
        TextView content;
        @Bind(R.id.post_item_img1)
        ImageView img1;
        @Bind(R.id.post_item_img2)
        ImageView img2;
        @Bind(R.id.post_item_img3)
        ImageView img3;

        public PostHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    //对手机号码进行打星显示
    public String getPhone(String phone) {
        // Masks the four characters at indexes 3 to 6, so 12345678901 becomes 123****8901. Null,
        // empty and strings of seven characters or fewer come back unchanged.
        return !TextUtils.isEmpty(phone) && phone.length() > 7 ? phone.substring(0, 3) + "****" + phone.substring(7, phone.length()) : phone;
    }

    /**
     * Keeps only the part before the space when the value splits into exactly two parts on single
     * spaces, so A B becomes A. No space, several spaces, null and empty all return the input as
     * is.
     */
    public String getData(String date) {
        if (!TextUtils.isEmpty(date)) {
            String[] adate = date.split(" ");
            if (adate.length == 2) {
                date = adate[0];
            }
        }
        return date;
    }

}
