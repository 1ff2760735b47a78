/*
 * Binds four views from the inflated layout into the activity's fields, then clears them again.
 * bind looks up each view by id as a required view and casts it to the field's type; unbind nulls
 * the same four fields.
 */
package com.norlano.GasApp.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;

public class MyStationListActivity$$ViewBinder<T extends MyStationListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = (TitleBarView) finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = (View) finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = (LoadingLayout) finder.castView(view, R.id.load_layout, "field 'loadLayout'");
    view = (View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = (SwipeToLoadLayout) finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    // The list view is found under the swipe_target id, which is the id the swipe layout's target
    // child has in this layout.
    view = (View) finder.findRequiredView(source, R.id.swipe_target, "field 'stationLv'");
    target.stationLv = (ListView) finder.castView(view, R.id.swipe_target, "field 'stationLv'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the target's references to the views after unbinding.
    target.selfTitleBar = null;
    target.loadLayout = null;
    target.swipeToLoadLayout = null;
    target.stationLv = null;
  }
}
