/*
 * Binds the four views of the points-record screen onto the activity's fields by resource id, and
 * clears those fields again on unbind.
 */
package com.norlano.GasApp.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;

public class MyUpimIntegralActivity$$ViewBinder<T extends MyUpimIntegralActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.load_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    // The list field is filled from the view with id swipe_target, so the layout's list must carry
    // that id for binding to succeed.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'upimLv'");
    target.upimLv = finder.castView(view, R.id.swipe_target, "field 'upimLv'");
  }

  /**
   * After unbind, each bound field is null, so any later use of these views from the activity
   * would fail.
   */
  @Override public void unbind(T target) {
    target.selfTitleBar = null;
    target.loadLayout = null;
    target.swipeToLoadLayout = null;
    target.upimLv = null;
  }
}
