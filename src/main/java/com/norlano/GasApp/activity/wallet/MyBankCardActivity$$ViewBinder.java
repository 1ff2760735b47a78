/*
 * Wires the bank card screen's three views for ButterKnife. bind looks up each required view by
 * resource id in the source, casts it to the field's type and stores it on the target. unbind
 * clears the same fields so the activity stops holding those views.
 */
package com.norlano.GasApp.activity.wallet;

import android.view.View;

import butterknife.ButterKnife;

import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.TitleBarView;
import com.norlano.GasApp.view.UnscrollListView;
import com.example.boshenggasstationapp.R;

public class MyBankCardActivity$$ViewBinder<T extends com.norlano.GasApp.activity.wallet.MyBankCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description goes into the error raised when a required id is absent from
    // the layout.
    view = (View) finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = (TitleBarView) finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = (View) finder.findRequiredView(source, R.id.mybank_load, "field 'loadLayout'");
    target.loadLayout = (LoadingLayout) finder.castView(view, R.id.mybank_load, "field 'loadLayout'");
    view = (View) finder.findRequiredView(source, R.id.mybank_lv, "field 'mybankLv'");
    target.mybankLv = (UnscrollListView) finder.castView(view, R.id.mybank_lv, "field 'mybankLv'");
  }

  @Override public void unbind(T target) {
    target.selfTitleBar = null;
    target.loadLayout = null;
    target.mybankLv = null;
  }
}
