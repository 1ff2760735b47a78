/*
 * Binds three views of the all-comments layout onto fields of an AllCommentActivity and clears
 * them again on unbind. bind looks up each id in source through the finder, which fails if the
 * view is absent, then casts the view to the field's type; unbind only drops the references.
 */
package com.norlano.GasApp.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;

public class AllCommentActivity$$ViewBinder<T extends AllCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.acom_tab, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.acom_tab, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.acom_vp, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.acom_vp, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    target.selfTitleBar = null;
    target.tabLayout = null;
    target.mViewPager = null;
  }
}
