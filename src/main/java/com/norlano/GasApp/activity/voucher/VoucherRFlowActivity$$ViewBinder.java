/*
 * Finds the title bar, loading layout, amount text view and flow list by resource id in the given
 * source and stores them, cast to their declared types, in the activity's fields. unbind nulls the
 * same four fields.
 */
package com.norlano.GasApp.activity.voucher;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.TitleBarView;
import com.norlano.GasApp.view.UnscrollListView;
import com.example.boshenggasstationapp.R;

public class VoucherRFlowActivity$$ViewBinder<T extends com.norlano.GasApp.activity.voucher.VoucherRFlowActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = (TitleBarView) finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    // The layout id here is loading_layout, yet it fills the loadLayout field. Each required
    // lookup fails at bind time if its id is missing or its view has another type.
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadLayout'");
    target.loadLayout = (LoadingLayout) finder.castView(view, R.id.loading_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.rflow_money, "field 'rflowMoney'");
    target.rflowMoney = (TextView) finder.castView(view, R.id.rflow_money, "field 'rflowMoney'");
    view = finder.findRequiredView(source, R.id.rflow_lv, "field 'rflowLv'");
    target.rflowLv = (UnscrollListView) finder.castView(view, R.id.rflow_lv, "field 'rflowLv'");
  }

  @Override
  public void unbind(T target) {
    target.selfTitleBar = null;
    target.loadLayout = null;
    target.rflowMoney = null;
    target.rflowLv = null;
  }
}
