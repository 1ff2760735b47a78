/*
 * Binds VoucherRefundActivity's views to its layout. bind looks up each view by resource id in the
 * source, casts it into the matching target field, and routes commit-button clicks to doOnClick.
 * unbind later clears the five field references. bind must run before the activity reads any of
 * those fields.
 */
package com.norlano.GasApp.activity.voucher;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.boshenggasstationapp.R;

public class VoucherRefundActivity$$ViewBinder<T extends VoucherRefundActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the inflated
    // layout, so the layout must contain every id bound here.
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.loading_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.rfund_money, "field 'rfMoney'");
    target.rfMoney = finder.castView(view, R.id.rfund_money, "field 'rfMoney'");
    view = finder.findRequiredView(source, R.id.rfund_lv, "field 'rfLv'");
    target.rfLv = finder.castView(view, R.id.rfund_lv, "field 'rfLv'");
    view = finder.findRequiredView(source, R.id.rfund_input, "field 'rfInput'");
    target.rfInput = finder.castView(view, R.id.rfund_input, "field 'rfInput'");
    view = finder.findRequiredView(source, R.id.rfund_commit, "method 'doOnClick'");
    // ButterKnife's debouncing listener drops a click that arrives right after an accepted one, so
    // a rapid double tap on commit produces one doOnClick call.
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
    target.loadLayout = null;
    target.rfMoney = null;
    target.rfLv = null;
    target.rfInput = null;
  }
}
