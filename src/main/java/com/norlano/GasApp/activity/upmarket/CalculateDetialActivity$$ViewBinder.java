/*
 * Connects CalculateDetialActivity to its layout. bind looks up each required view and stores it
 * in the matching field: the title bar, the loading layout, the text views for the formula, value
 * A, the expand label and the winning number, the expand arrow image, the collapsible section and
 * the list. It also attaches a debouncing click listener to the expand row that calls the
 * activity's doOnClick. unbind nulls every field it filled. The expand row is the only view bound
 * without a field, because only its click matters. The activity calls bind right after
 * setContentView, so these fields are ready before any request starts.
 */
package com.norlano.GasApp.activity.upmarket;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.TitleBarView;
import com.norlano.GasApp.view.UnscrollListView;
import com.example.boshenggasstationapp.R;

public class  CalculateDetialActivity$$ViewBinder<T extends  CalculateDetialActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
        target. selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
        view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadLayout'");
        target. loadLayout = finder.castView(view, R.id.loading_layout, "field 'loadLayout'");
        view = finder.findRequiredView(source, R.id.calcu_tv_form, "field 'calcu_tv_form'");
        target. calcu_tv_form = finder.castView(view, R.id.calcu_tv_form, "field 'calcu_tv_form'");
        // The field is named calcu_A, but its view id is calcu_tv_a. The description string names
        // the field, not the id.
        view = finder.findRequiredView(source, R.id.calcu_tv_a, "field 'calcu_A'");
        target. calcu_A = finder.castView(view, R.id.calcu_tv_a, "field 'calcu_A'");
        view = finder.findRequiredView(source, R.id.calcu_expand_tv, "field 'calcu_expand_tv'");
        target. calcu_expand_tv = finder.castView(view, R.id.calcu_expand_tv, "field 'calcu_expand_tv'");
        view = finder.findRequiredView(source, R.id.calcu_expand_img, "field 'calcu_expand_img'");
        target. calcu_expand_img = finder.castView(view, R.id.calcu_expand_img, "field 'calcu_expand_img'");
        // This section is shown or hidden by doOnClick.
        view = finder.findRequiredView(source, R.id.calcu_visiable_layout, "field 'calcu_visiable_layout'");
        target. calcu_visiable_layout = finder.castView(view, R.id.calcu_visiable_layout, "field 'calcu_visiable_layout'");
        view = finder.findRequiredView(source, R.id.calcu_lv, "field 'calcu_lv'");
        target. calcu_lv = finder.castView(view, R.id.calcu_lv, "field 'calcu_lv'");
        view = finder.findRequiredView(source, R.id.calcu_luck_num, "field 'calcu_luck_num'");
        target. calcu_luck_num = finder.castView(view, R.id.calcu_luck_num, "field 'calcu_luck_num'");
        // The expand row is looked up only to attach the listener. Nothing stores it, so unbind
        // has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.calcu_layout_expand, "method 'doOnClick'");
        // Debouncing keeps a fast double tap from toggling the section open and closed again at
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.doOnClick(p0);
            }
        });
    }

    /**
     * Nulls the nine fields assigned in bind.
     */
    @Override public void unbind(T target) {
        target. selfTitleBar = null;
        target. loadLayout = null;
        target. calcu_tv_form = null;
        target. calcu_A = null;
        target. calcu_expand_tv = null;
        target. calcu_expand_img = null;
        target. calcu_visiable_layout = null;
        target. calcu_lv = null;
        target. calcu_luck_num = null;
    }
}
