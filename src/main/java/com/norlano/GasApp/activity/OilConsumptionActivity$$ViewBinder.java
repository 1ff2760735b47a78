/*
 * Binds the four annotated view fields of OilConsumptionActivity to views found in a source, and
 * clears them again. bind looks up each view by id, failing with the quoted field name if it is
 * absent, and then casts it to the field's type.
 */
package com.norlano.GasApp.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.norlano.GasApp.view.BarChartView;
import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;

public class OilConsumptionActivity$$ViewBinder<T extends OilConsumptionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.oilcon_tab, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.oilcon_tab, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.oilc_vp, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.oilc_vp, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.oil_barchart, "field 'barChart'");
    target.barChart = finder.castView(view, R.id.oil_barchart, "field 'barChart'");
  }

  /**
   * Nulls exactly the four fields that bind set, so the activity no longer holds references to
   * those views.
   */
  @Override public void unbind(T target) {
    target.selfTitleBar = null;
    target.tabLayout = null;
    target.mViewPager = null;
    target.barChart = null;
  }
}
