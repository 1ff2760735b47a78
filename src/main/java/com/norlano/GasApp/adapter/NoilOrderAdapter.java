/*
 * Fills list rows from a list of Goods. Each row shows the goods image, loaded with Glide from
 * BaseUrl.url_img plus the photo path. It also shows the name, the sale price, the original price
 * struck through, and the purchase count. Prices are formatted by DoubleUtils.getTwoPoint. getView
 * reuses recycled rows through a NoilOrderHolder stored in each view's tag. The holder and the
 * current goods sit in fields that each getView call overwrites.
 */
package com.norlano.GasApp.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlano.GasApp.bean.Goods;
import com.norlano.GasApp.setting.BaseUrl;
import com.norlano.GasApp.utils.DoubleUtils;
import com.bumptech.glide.Glide;
import com.example.boshenggasstationapp.R;

import java.util.List;

public class NoilOrderAdapter extends BaseAdapter {
    private List<Goods> goodsList;
    private NoilOrderHolder holder;
    private Goods goods;

    public NoilOrderAdapter(List<Goods> goodsList) {
        this.goodsList = goodsList;
    }
    @Override
    public int getCount() {
        // A null list counts as an empty list, so getView is never asked for a row.
        return null != goodsList ? goodsList.size() : 0;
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

        // A new row is inflated against the parent so the parent's layout params apply, but it is
        // not attached; the list attaches the returned view itself.
        if (null == convertView) {
            convertView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_noil_order, viewGroup, false);
            holder = new NoilOrderHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (NoilOrderHolder) convertView.getTag();
        }

        // The list index i is below getCount, which is the list size, so the get is in range.
        goods = goodsList.get(i);

        // If the image fails to load, the default goods icon is shown instead.
        Glide.with(viewGroup.getContext())
                .load(BaseUrl.url_img+goods.getPhoto())
                .error(R.drawable.goods_default_icon)
                .error(R.drawable.goods_default_icon)
                .into(holder.img);
        holder.title.setText(""+goods.getName());
        holder.sprice.setText("￥"+ DoubleUtils.getTwoPoint(goods.getSaleMoney()));
        // The strike-through flag is OR'd into the existing paint flags so other flags, such as
        // anti-aliasing, stay set; a recycled row already has it set, and setting it again changes
        // nothing.
        holder.oprice.getPaint().setAntiAlias(true);//抗锯齿
        holder.oprice.getPaint().setFlags(holder.oprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        holder.oprice.setText("￥"+DoubleUtils.getTwoPoint(goods.getMoney()));
        // A purchase count of 3 shows as "x3".
        holder.count.setText("x"+goods.getPurchaseCount());
        return convertView;
    }

    class NoilOrderHolder {
        @Bind(R.id.item_noil_img)
        ImageView img;
        @Bind(R.id.item_noil_title)
        TextView title;
        @Bind(R.id.item_noil_sprice)
        TextView sprice;
        @Bind(R.id.item_noil_oprice)
        TextView oprice;
        @Bind(R.id.item_noil_count)
        TextView count;
        public NoilOrderHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
