/*
 * Copies the voucher screen's title bar, tab strip and pager from the inflated layout into the
 * activity's fields, and clears them again. bind needs the layout to be set first, because each
 * lookup is required and fails if the id is absent or the view has another type. unbind nulls the
 * same three fields.
 */
package com.norlano.GasApp.activity.voucher;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;

public class MyVoucherActivity$$ViewBinder<T extends com.norlano.GasApp.activity.voucher.MyVoucherActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is only used to label the failure message if the lookup or cast fails.
    view = (View) finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = (TitleBarView) finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = (View) finder.findRequiredView(source, R.id.myvoucher_tab, "field 'tabLayout'");
    target.tabLayout = (TabLayout) finder.castView(view, R.id.myvoucher_tab, "field 'tabLayout'");
    view = (View) finder.findRequiredView(source, R.id.myvoucher_vp, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.myvoucher_vp, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    // Dropping these references stops the activity holding on to views after unbinding.
    target.selfTitleBar = null;
    target.tabLayout = null;
    target.mViewPager = null;
  }
}
