/*
 * Binds BanlancePayActivity's views and click handling. bind looks up each required view in source
 * through the ButterKnife Finder and casts it into the matching activity field. It attaches
 * debouncing click listeners that forward to doOnClick. unbind clears the same fields, so the
 * activity stops holding the views.
 */
package com.norlano.GasApp.activity.company;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.boshenggasstationapp.R;

/**
 * T is bounded by BanlancePayActivity so the binder can write the activity's package-private view
 * fields and call doOnClick directly.
 */
public class BanlancePayActivity$$ViewBinder<T extends BanlancePayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each cast result goes into its own field before
        // the next lookup overwrites it.
        View view;
        // findRequiredView fails rather than returning null when the id is absent from source; the
        // quoted text names the field in that error.
        view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
        target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
        view = finder.findRequiredView(source, R.id.blan_img_logo, "field 'companyLogo'");
        target.companyLogo = finder.castView(view, R.id.blan_img_logo, "field 'companyLogo'");
        view = finder.findRequiredView(source, R.id.blan_company_name, "field 'comanyName'");
        target.comanyName = finder.castView(view, R.id.blan_company_name, "field 'comanyName'");
        view = finder.findRequiredView(source, R.id.blan_depart_stuff, "field 'departStuff'");
        target.departStuff = finder.castView(view, R.id.blan_depart_stuff, "field 'departStuff'");
        view = finder.findRequiredView(source, R.id.blan_orderid, "field 'orderId'");
        target.orderId = finder.castView(view, R.id.blan_orderid, "field 'orderId'");
        view = finder.findRequiredView(source, R.id.blan_comsume_money, "field 'comsumeMoney'");
        target.comsumeMoney = finder.castView(view, R.id.blan_comsume_money, "field 'comsumeMoney'");
        view = finder.findRequiredView(source, R.id.blan_save_money, "field 'saveMoney'");
        target.saveMoney = finder.castView(view, R.id.blan_save_money, "field 'saveMoney'");
        view = finder.findRequiredView(source, R.id.blan_real_pay, "field 'realpay'");
        target.realpay = finder.castView(view, R.id.blan_real_pay, "field 'realpay'");
        view = finder.findRequiredView(source, R.id.blan_left_money, "field 'leftMoney'");
        target.leftMoney = finder.castView(view, R.id.blan_left_money, "field 'leftMoney'");
        view = finder.findRequiredView(source, R.id.blan_max_money, "field 'maxMoney'");
        target.maxMoney = finder.castView(view, R.id.blan_max_money, "field 'maxMoney'");
        view = finder.findRequiredView(source, R.id.blan_phone_num, "field 'phoneNum'");
        target.phoneNum = finder.castView(view, R.id.blan_phone_num, "field 'phoneNum'");
        view = finder.findRequiredView(source, R.id.blan_occount_layout, "field 'blan_occount_layout'");
        target.blan_occount_layout = finder.castView(view, R.id.blan_occount_layout, "field 'blan_occount_layout'");
        view = finder.findRequiredView(source, R.id.blan_occount_time, "field 'blan_occount_time'");
        target.blan_occount_time = finder.castView(view, R.id.blan_occount_time, "field 'blan_occount_time'");
        // blan_pay is both a field and a click target, so the same looked-up view is cast into the
        // field and then given the listener below.
        view = finder.findRequiredView(source, R.id.blan_pay, "field 'blan_pay' and method 'doOnClick'");
        target.blan_pay = finder.castView(view, R.id.blan_pay, "field 'blan_pay'");
        // DebouncingOnClickListener collapses rapid repeated taps into a single doClick, so one
        // quick double tap cannot start two payments.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doOnClick(p0);
            }
        });
        // blan_company_layout and cmp_rule only get listeners and no field, which is why unbind
        // has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.blan_company_layout, "method 'doOnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doOnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cmp_rule, "method 'doOnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doOnClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.selfTitleBar = null;
        target.companyLogo = null;
        target.comanyName = null;
        target.departStuff = null;
        target.orderId = null;
        target.comsumeMoney = null;
        target.saveMoney = null;
        target.realpay = null;
        target.leftMoney = null;
        target.maxMoney = null;
        target.phoneNum = null;
        target.blan_occount_layout = null;
        target.blan_occount_time = null;
        target.blan_pay = null;
    }
}
