/*
 * Feeds a RecyclerView with one cell per OilPrice, each sized to a third of the width share the
 * adapter was given. onCreateViewHolder inflates the item layout and the ViewHolder binds its
 * views through ButterKnife. onBindViewHolder sizes the cell, reads the entry at that position and
 * shows either an empty-price panel or a panel with listed price, preferential price and the drop
 * between them. oilPrice and str_oiltype are scratch values overwritten on every bind, not per-row
 * state.
 */
package com.norlano.GasApp.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlano.GasApp.bean.OilPrice;
import com.norlano.GasApp.utils.DisplayUtils;
import com.norlano.GasApp.utils.DoubleUtils;
import com.norlano.GasApp.utils.StringFnUtils;
import com.example.boshenggasstationapp.R;

import java.util.List;

/**
 * Description : RecycleView的适配器
 */

public class GasStationHorizonAdapter extends RecyclerView.Adapter<GasStationHorizonAdapter.ViewHolder> {

    private List<OilPrice> list;

    private Context context;

    /**
     * 屏幕宽度中列表所占的比例
     */
    private double widthPercent;

    private String str_oiltype = "";

    private OilPrice oilPrice;

    /**
     * 一个屏幕要分割成多少份
     */
    private int diviceCount;

    /**
     * widthPercent is the fraction of the screen width the list spans; a value of exactly 1 also
     * turns on side padding in each cell.
     */
    public GasStationHorizonAdapter(final List<OilPrice> list, final Context context, double widthPercent) {
        this.list = list;
        this.context = context;
        this.widthPercent = widthPercent;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        View convertview = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_gasstationhorizonlistview, parent, false);
        return new ViewHolder(convertview);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        // The cell width is the screen width from DisplayUtils times widthPercent, divided by
        // three and truncated to int. On a 1080-pixel screen with widthPercent 0.9 that is 1080 ×
        // 0.9 / 3 = 324 pixels, and with widthPercent 1 it is 360, so three cells fill the given
        // share.
        diviceCount = 3;
        viewHolder.item_gasstationhorizonlistview_ll.setLayoutParams(new LinearLayout.LayoutParams
                ((int) (DisplayUtils.getScreenWidth(context) * widthPercent / diviceCount),
                        ViewGroup.LayoutParams.WRAP_CONTENT));

        // This is an exact double comparison, and the 15-pixel side padding is applied only when
        // the list spans the full width. Since widthPercent is set once in the constructor, every
        // cell of one adapter gets the same padding.
        if(widthPercent == 1){
            viewHolder.item_gasstationhorizonlistview_content.setPadding(15,0,15,0);
        }
        oilPrice = list.get(position);

        str_oiltype = StringFnUtils.getOilType(oilPrice.getOilType());
        if (StringFnUtils.isEmpty(str_oiltype)) {
            str_oiltype = "";
        }

        viewHolder.item_gasstationhorizonlistview_oiltype.setText(str_oiltype);
        // A price of 0 shows only the empty panel. The texts inside the hidden panel keep whatever
        // an earlier bind set.
        if (oilPrice.getPrice() == 0) {
            viewHolder.item_gasstationhorizonlistview_has.setVisibility(View.GONE);
            viewHolder.item_gasstationhorizonlistview_nothing.setVisibility(View.VISIBLE);
        } else {
            viewHolder.item_gasstationhorizonlistview_has.setVisibility(View.VISIBLE);
            viewHolder.item_gasstationhorizonlistview_nothing.setVisibility(View.GONE);
            // Without a preferential price, the listed price goes in the main slot in the dark
            // color. INVISIBLE rather than GONE keeps the drop label's space in the layout.
            if (oilPrice.getYoupinPrice() == 0) {
                viewHolder.item_gasstationhorizonlistview_minusprice.setVisibility(View.INVISIBLE);
                viewHolder.item_gasstationhorizonlistview_youpinprice.setText("￥" + oilPrice.getPrice());
                viewHolder.item_gasstationhorizonlistview_youpinprice.setTextColor(ContextCompat.getColor
                        (context, R.color.upoil_PrimaryColor_dark));
            } else {
                viewHolder.item_gasstationhorizonlistview_minusprice.setVisibility(View.VISIBLE);
                // The drop label shows only when the drop is positive. With price 7.5 and
                // preferential 7.2 it reads 降：, then the DoubleUtils.getTwoPoint form of the
                // difference, then 元. An equal or higher preferential price hides the label but
                // still shows that price in red.
                if (oilPrice.getPrice() > oilPrice.getYoupinPrice()) {
                    String minusPrice = DoubleUtils.getTwoPoint(oilPrice.getPrice() - oilPrice.getYoupinPrice());
                    viewHolder.item_gasstationhorizonlistview_minusprice.setText("降：" + minusPrice + "元");
                } else {
                    viewHolder.item_gasstationhorizonlistview_minusprice.setVisibility(View.INVISIBLE);
                }
                viewHolder.item_gasstationhorizonlistview_youpinprice.setText("￥" + oilPrice.getYoupinPrice());
                viewHolder.item_gasstationhorizonlistview_youpinprice.setTextColor(ContextCompat.getColor
                        (context, R.color.tips_red));
            }
            viewHolder.item_gasstationhorizonlistview_guapaiprice.setText("挂牌价：￥" + oilPrice.getPrice());
        }

    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_gasstationhorizonlistview_oiltype)
        TextView item_gasstationhorizonlistview_oiltype;
        @Bind(R.id.item_gasstationhorizonlistview_youpinprice)
        TextView item_gasstationhorizonlistview_youpinprice;
        @Bind(R.id.item_gasstationhorizonlistview_minusprice)
        TextView item_gasstationhorizonlistview_minusprice;
        @Bind(R.id.item_gasstationhorizonlistview_guapaiprice)
        TextView item_gasstationhorizonlistview_guapaiprice;
        @Bind(R.id.item_gasstationhorizonlistview_ll)
        LinearLayout item_gasstationhorizonlistview_ll;
        @Bind(R.id.item_gasstationhorizonlistview_nothing)
        LinearLayout item_gasstationhorizonlistview_nothing;
        @Bind(R.id.item_gasstationhorizonlistview_has)
        LinearLayout item_gasstationhorizonlistview_has;
        @Bind(R.id.item_gasstationhorizonlistview_content)
        LinearLayout item_gasstationhorizonlistview_content;


        public ViewHolder(final View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

}
