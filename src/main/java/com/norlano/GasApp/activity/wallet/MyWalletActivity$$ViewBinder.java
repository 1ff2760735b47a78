/*
 * Connects MyWalletActivity's fields to views of its layout and routes clicks on ten views to
 * doOnClick. bind finds each id in source with findRequiredView, casts the view and assigns it to
 * target. Every clickable view gets its own DebouncingOnClickListener that forwards the view to
 * target.doOnClick. That method tells the views apart by id. unbind nulls the eight stored view
 * fields but leaves every listener in place.
 */
package com.norlano.GasApp.activity.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;

public class MyWalletActivity$$ViewBinder<T extends MyWalletActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so each of these ids must exist in the layout or binding fails with
   * the quoted description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.load_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.mywallet_card_banlance, "field 'mywalletCardBanlance'");
    target.mywalletCardBanlance = finder.castView(view, R.id.mywallet_card_banlance, "field 'mywalletCardBanlance'");
    // The card image is the only view that is both stored in a field and made clickable.
    view = finder.findRequiredView(source, R.id.mywallet_card_img, "field 'mywalletCardImg' and method 'doOnClick'");
    target.mywalletCardImg = finder.castView(view, R.id.mywallet_card_img, "field 'mywalletCardImg'");
    // Debouncing drops a rapid second tap, so one tap cannot open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mywallet_card_usetv, "field 'mywalletCardUsetv'");
    target.mywalletCardUsetv = finder.castView(view, R.id.mywallet_card_usetv, "field 'mywalletCardUsetv'");
    view = finder.findRequiredView(source, R.id.mywallet_card_num, "field 'mywalletCardNum'");
    target.mywalletCardNum = finder.castView(view, R.id.mywallet_card_num, "field 'mywalletCardNum'");
    view = finder.findRequiredView(source, R.id.mywallet_card_layout, "field 'mywalletCardLayout'");
    target.mywalletCardLayout = finder.castView(view, R.id.mywallet_card_layout, "field 'mywalletCardLayout'");
    view = finder.findRequiredView(source, R.id.mywallet_card_addlayout, "field 'mywalletCardAddlayout'");
    target.mywalletCardAddlayout = finder.castView(view, R.id.mywallet_card_addlayout, "field 'mywalletCardAddlayout'");
    // From here on, views are wired for clicks only. They are not kept in fields, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.mywallet_card_add, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mywallet_card_tv1, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mywallet_card_tv2, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mywallet_upin, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mywallet_coupon, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mywallet_voucher, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mywallet_bankcard, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mywallet_paycode, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mywallet_exchange, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
  }

  /**
   * These eight fields match the ones assigned in bind. The listeners still point at target
   * through their closures.
   */
  @Override public void unbind(T target) {
    target.selfTitleBar = null;
    target.loadLayout = null;
    target.mywalletCardBanlance = null;
    target.mywalletCardImg = null;
    target.mywalletCardUsetv = null;
    target.mywalletCardNum = null;
    target.mywalletCardLayout = null;
    target.mywalletCardAddlayout = null;
  }
}
