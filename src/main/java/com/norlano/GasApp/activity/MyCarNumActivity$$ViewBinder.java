/*
 * Binds MyCarNumActivity's title bar, loading layout and plate list to views in the inflated
 * layout, and sends taps on the add-plate view to clickAddcarNum; unbind clears the three view
 * fields.
 */
package com.norlano.GasApp.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.TitleBarView;
import com.norlano.GasApp.view.UnscrollListView;
import com.example.boshenggasstationapp.R;

public class MyCarNumActivity$$ViewBinder<T extends MyCarNumActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws, using the given field or method description, when an id is absent, so
   * a layout missing any of these four ids cannot be bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = (TitleBarView) finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = (LoadingLayout) finder.castView(view, R.id.load_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.mycarnum_lv, "field 'mycarLv'");
    target.mycarLv = (UnscrollListView) finder.castView(view, R.id.mycarnum_lv, "field 'mycarLv'");
    // The add-plate view only gets a debounced listener and is never stored in a field, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.mycarnum_addcar, "method 'clickAddcarNum'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickAddcarNum(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.selfTitleBar = null;
    target.loadLayout = null;
    target.mycarLv = null;
  }
}
