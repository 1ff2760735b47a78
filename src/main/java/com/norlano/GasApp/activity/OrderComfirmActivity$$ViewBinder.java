/*
 * Binds each view field of the order confirmation activity to its view in the layout, and releases
 * them again. bind looks up every required id through the finder, casts the view to the field's
 * type and stores it on the target. Three of the views (buy_noil_layout, pay_more and buy_commit)
 * also get a debouncing click listener that forwards to target.clickCommit. unbind nulls the same
 * fields, so the activity must not read them after unbinding.
 */
package com.norlano.GasApp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlano.GasApp.view.TitleBarView;
import com.norlano.GasApp.view.UnscrollListView;
import com.example.boshenggasstationapp.R;

/**
 * T is bounded to OrderComfirmActivity so the binder can assign its package-private fields and
 * call clickCommit directly.
 */
public class OrderComfirmActivity$$ViewBinder<T extends com.norlano.GasApp.activity.OrderComfirmActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is absent from source, so a layout that lacks one of these
   * views fails here at bind time rather than later with a NullPointerException. The quoted
   * descriptions are only used in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each view is found, cast and, where needed, given its
    // listener before the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    // castView casts to the declared field type, so a layout view of another class fails here,
    // with the same description in the error.
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.buy_orderid, "field 'buy_orderid'");
    target.buy_orderid = finder.castView(view, R.id.buy_orderid, "field 'buy_orderid'");
    view = finder.findRequiredView(source, R.id.buy_logo, "field 'buy_logo'");
    target.buy_logo = finder.castView(view, R.id.buy_logo, "field 'buy_logo'");
    view = finder.findRequiredView(source, R.id.buy_stationname, "field 'buy_stationname'");
    target.buy_stationname = finder.castView(view, R.id.buy_stationname, "field 'buy_stationname'");
    view = finder.findRequiredView(source, R.id.buy_oiltype, "field 'buy_oiltype'");
    target.buy_oiltype = finder.castView(view, R.id.buy_oiltype, "field 'buy_oiltype'");
    view = finder.findRequiredView(source, R.id.buy_originprice, "field 'buy_originprice'");
    target.buy_originprice = finder.castView(view, R.id.buy_originprice, "field 'buy_originprice'");
    view = finder.findRequiredView(source, R.id.coupon_layout, "field 'coupon_layout'");
    target.coupon_layout = finder.castView(view, R.id.coupon_layout, "field 'coupon_layout'");
    view = finder.findRequiredView(source, R.id.buy_coupon, "field 'buy_coupon'");
    target.buy_coupon = finder.castView(view, R.id.buy_coupon, "field 'buy_coupon'");
    view = finder.findRequiredView(source, R.id.buy_voucher, "field 'buy_voucher'");
    target.buy_voucher = finder.castView(view, R.id.buy_voucher, "field 'buy_voucher'");
    view = finder.findRequiredView(source, R.id.buy_realmoney, "field 'buy_realmoney'");
    target.buy_realmoney = finder.castView(view, R.id.buy_realmoney, "field 'buy_realmoney'");
    // The description names the method too because this view both fills a field and drives
    // clickCommit.
    view = finder.findRequiredView(source, R.id.buy_noil_layout, "field 'buy_noil_layout' and method 'clickCommit'");
    target.buy_noil_layout = finder.castView(view, R.id.buy_noil_layout, "field 'buy_noil_layout'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap reaches clickCommit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The tapped view is passed through unchanged because clickCommit switches on its id to
        // pick the action.
        target.clickCommit(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.buy_noilcount, "field 'buy_noilcount'");
    target.buy_noilcount = finder.castView(view, R.id.buy_noilcount, "field 'buy_noilcount'");
    view = finder.findRequiredView(source, R.id.buy_noilmoney, "field 'buy_noilmoney'");
    target.buy_noilmoney = finder.castView(view, R.id.buy_noilmoney, "field 'buy_noilmoney'");
    view = finder.findRequiredView(source, R.id.buy_totalmoney, "field 'buy_totalmoney'");
    target.buy_totalmoney = finder.castView(view, R.id.buy_totalmoney, "field 'buy_totalmoney'");
    view = finder.findRequiredView(source, R.id.buy_usertel, "field 'buy_usertel'");
    target.buy_usertel = finder.castView(view, R.id.buy_usertel, "field 'buy_usertel'");
    view = finder.findRequiredView(source, R.id.pay_layout, "field 'pay_layout'");
    target.pay_layout = finder.castView(view, R.id.pay_layout, "field 'pay_layout'");
    view = finder.findRequiredView(source, R.id.pay_lv, "field 'pay_lv'");
    target.pay_lv = finder.castView(view, R.id.pay_lv, "field 'pay_lv'");
    // pay_more is bound the same way as buy_noil_layout: a field plus a click routed to
    // clickCommit.
    view = finder.findRequiredView(source, R.id.pay_more, "field 'pay_more' and method 'clickCommit'");
    target.pay_more = finder.castView(view, R.id.pay_more, "field 'pay_more'");
    // Same debouncing wrapper, so a repeated tap on the expand row is dropped while the first is
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickCommit(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.buy_occount_layout, "field 'buy_occount_layout'");
    target.buy_occount_layout = finder.castView(view, R.id.buy_occount_layout, "field 'buy_occount_layout'");
    view = finder.findRequiredView(source, R.id.buy_occount_time, "field 'buy_occount_time'");
    target.buy_occount_time = finder.castView(view, R.id.buy_occount_time, "field 'buy_occount_time'");
    // buy_commit is the pay button. Its click also goes to clickCommit, which dispatches on
    // R.id.buy_commit.
    view = finder.findRequiredView(source, R.id.buy_commit, "field 'buy_commit' and method 'clickCommit'");
    target.buy_commit = finder.castView(view, R.id.buy_commit, "field 'buy_commit'");
    // Debouncing matters most here, since one accepted tap can start a payment request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickCommit(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gasstationsave_layout, "field 'gasstationsave_layout'");
    target.gasstationsave_layout = finder.castView(view, R.id.gasstationsave_layout, "field 'gasstationsave_layout'");
    view = finder.findRequiredView(source, R.id.gasstationsave_coupon, "field 'gasstationsave_coupon'");
    target.gasstationsave_coupon = finder.castView(view, R.id.gasstationsave_coupon, "field 'gasstationsave_coupon'");
    view = finder.findRequiredView(source, R.id.vouchersave_layout, "field 'vouchersave_layout'");
    target.vouchersave_layout = finder.castView(view, R.id.vouchersave_layout, "field 'vouchersave_layout'");
    view = finder.findRequiredView(source, R.id.originmoney_layout, "field 'originmoney_layout'");
    target.originmoney_layout = finder.castView(view, R.id.originmoney_layout, "field 'originmoney_layout'");
  }

  /**
   * Clears every field that bind assigned. The click listeners stay on the views themselves, but
   * the activity no longer holds references to them.
   */
  @Override public void unbind(T target) {
    target.selfTitleBar = null;
    target.buy_orderid = null;
    target.buy_logo = null;
    target.buy_stationname = null;
    target.buy_oiltype = null;
    target.buy_originprice = null;
    target.coupon_layout = null;
    target.buy_coupon = null;
    target.buy_voucher = null;
    target.buy_realmoney = null;
    target.buy_noil_layout = null;
    target.buy_noilcount = null;
    target.buy_noilmoney = null;
    target.buy_totalmoney = null;
    target.buy_usertel = null;
    target.pay_layout = null;
    target.pay_lv = null;
    target.pay_more = null;
    target.buy_occount_layout = null;
    target.buy_occount_time = null;
    target.buy_commit = null;
    target.gasstationsave_layout = null;
    target.gasstationsave_coupon = null;
    target.vouchersave_layout = null;
    target.originmoney_layout = null;
  }
}
