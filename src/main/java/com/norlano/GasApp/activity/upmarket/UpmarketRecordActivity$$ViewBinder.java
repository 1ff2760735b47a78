/*
 * Binds the record screen's title bar, tab strip and pager from the activity's layout into its
 * fields, and clears them again on unbind. Each view is looked up by id as a required view, then
 * cast to the field's declared type.
 */
package com.norlano.GasApp.activity.upmarket;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;

public class UpmarketRecordActivity$$ViewBinder<T extends com.norlano.GasApp.activity.upmarket.UpmarketRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.upimr_tab, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.upimr_tab, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.upimr_vp, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.upimr_vp, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the screen's references to its views, so any use of them after
    // unbind finds null.
    target.selfTitleBar = null;
    target.tabLayout = null;
    target.mViewPager = null;
  }
}
