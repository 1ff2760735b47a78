/*
 * Fills the eleven view fields of one grid row's holder from an inflated item layout, and nulls
 * them again on `unbind`. The holder's constructor starts this through `ButterKnife.bind(this,
 * v)`. So each holder is bound once, when its row view is first inflated, and reused after that
 * through the view tag.
 */
package com.norlano.GasApp.activity.upmarket;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.boshenggasstationapp.R;

public class UpmarketFindAllActivity$FindAllAdapter$ViewHolder$$ViewBinder<T extends com.norlano.GasApp.activity.upmarket.UpmarketFindAllActivity.FindAllAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    /**
     * `source` is the row view passed to the holder's constructor. Every id below must exist in
     * that item layout, or binding throws before the row is shown.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.upmarketfindall_image, "field 'upmarketfindall_image'");
        target.upmarketfindall_image = (ImageView) finder.castView(view, R.id.upmarketfindall_image, "field 'upmarketfindall_image'");
        view = finder.findRequiredView(source, R.id.upmarketfindall_name, "field 'upmarketfindall_name'");
        target.upmarketfindall_name = (TextView) finder.castView(view, R.id.upmarketfindall_name, "field 'upmarketfindall_name'");
        view = finder.findRequiredView(source, R.id.upmarketfindall_qihao, "field 'upmarketfindall_qihao'");
        target.upmarketfindall_qihao = (TextView) finder.castView(view, R.id.upmarketfindall_qihao, "field 'upmarketfindall_qihao'");
        view = finder.findRequiredView(source, R.id.upmarketfindall_huojiang, "field 'upmarketfindall_huojiang'");
        target.upmarketfindall_huojiang = (TextView) finder.castView(view, R.id.upmarketfindall_huojiang, "field 'upmarketfindall_huojiang'");
        view = finder.findRequiredView(source, R.id.upmarketfindall_canyu, "field 'upmarketfindall_canyu'");
        target.upmarketfindall_canyu = (TextView) finder.castView(view, R.id.upmarketfindall_canyu, "field 'upmarketfindall_canyu'");
        view = finder.findRequiredView(source, R.id.upmarketfindall_needp, "field 'upmarketfindall_needp'");
        target.upmarketfindall_needp = (TextView) finder.castView(view, R.id.upmarketfindall_needp, "field 'upmarketfindall_needp'");
        view = finder.findRequiredView(source, R.id.upmarketfindall_haoma, "field 'upmarketfindall_haoma'");
        target.upmarketfindall_haoma = (TextView) finder.castView(view, R.id.upmarketfindall_haoma, "field 'upmarketfindall_haoma'");
        view = finder.findRequiredView(source, R.id.upmarketfindall_shijian, "field 'upmarketfindall_shijian'");
        target.upmarketfindall_shijian = (TextView) finder.castView(view, R.id.upmarketfindall_shijian, "field 'upmarketfindall_shijian'");
        // These two containers are the panels that `getView` switches between: one for periods
        // with status 2 and one for status 3.
        view = finder.findRequiredView(source, R.id.upmarketfindall_daijiexiao, "field 'upmarketfindall_daijiexiao'");
        target.upmarketfindall_daijiexiao = (LinearLayout) finder.castView(view, R.id.upmarketfindall_daijiexiao, "field 'upmarketfindall_daijiexiao'");
        view = finder.findRequiredView(source, R.id.upmarketfindall_yijiexiao, "field 'upmarketfindall_yijiexiao'");
        target.upmarketfindall_yijiexiao = (LinearLayout) finder.castView(view, R.id.upmarketfindall_yijiexiao, "field 'upmarketfindall_yijiexiao'");
        // This text view gets the per-second countdown, or the "正在揭晓..." text, for status-2 rows.
        view = finder.findRequiredView(source, R.id.upmarketfindall_daijiexiao_daojishi, "field 'upmarketfindall_daijiexiao_daojishi'");
        target.upmarketfindall_daijiexiao_daojishi = (TextView) finder.castView(view, R.id.upmarketfindall_daijiexiao_daojishi, "field 'upmarketfindall_daijiexiao_daojishi'");
    }

    /**
     * Clears the same eleven fields that `bind` set, in the same order.
     */
    @Override
    public void unbind(T target) {
        target.upmarketfindall_image = null;
        target.upmarketfindall_name = null;
        target.upmarketfindall_qihao = null;
        target.upmarketfindall_huojiang = null;
        target.upmarketfindall_canyu = null;
        target.upmarketfindall_needp = null;
        target.upmarketfindall_haoma = null;
        target.upmarketfindall_shijian = null;
        target.upmarketfindall_daijiexiao = null;
        target.upmarketfindall_yijiexiao = null;
        target.upmarketfindall_daijiexiao_daojishi = null;
    }
}
