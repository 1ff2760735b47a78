/*
 * Looks up the title bar, loading layout and list view by resource id in the given source and
 * stores them, cast to their declared types, in the activity's fields. unbind clears those same
 * three fields so the activity no longer holds the views.
 */
package com.norlano.GasApp.activity.voucher;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;

public class MyVoucherOutDateActivity$$ViewBinder<T extends com.norlano.GasApp.activity.voucher.MyVoucherOutDateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing one of these ids fails at bind time instead of
    // leaving a null field. The quoted field name labels that failure.
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = (TitleBarView) finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = (LoadingLayout) finder.castView(view, R.id.load_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.myvoucheroutdate_listview, "field 'myvoucheroutdate_listview'");
    target.myvoucheroutdate_listview = (ListView) finder.castView(view, R.id.myvoucheroutdate_listview, "field 'myvoucheroutdate_listview'");
  }

  @Override
  public void unbind(T target) {
    target.selfTitleBar = null;
    target.loadLayout = null;
    target.myvoucheroutdate_listview = null;
  }
}
