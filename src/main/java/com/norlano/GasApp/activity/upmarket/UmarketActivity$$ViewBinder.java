/*
 * Connects the four views of the market screen's layout to the activity's fields and releases them
 * again. bind looks up each view by id in the source, casts it to the field's type and stores it
 * on the target, while unbind sets the same four fields back to null.
 */
package com.norlano.GasApp.activity.upmarket;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;

public class UmarketActivity$$ViewBinder<T extends com.norlano.GasApp.activity.upmarket.UmarketActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup and cast carries a field description for the finder's error message if the id is
    // absent or the view has a different type, so binding needs the layout already set.
    view = (View) finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = (TitleBarView) finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = (View) finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = (LoadingLayout) finder.castView(view, R.id.load_layout, "field 'loadLayout'");
    view = (View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = (SwipeToLoadLayout) finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = (View) finder.findRequiredView(source, R.id.swipe_target, "field 'gridView'");
    target.gridView = (GridView) finder.castView(view, R.id.swipe_target, "field 'gridView'");
  }

  @Override
  public void unbind(T target) {
    target.selfTitleBar = null;
    target.loadLayout = null;
    target.swipeToLoadLayout = null;
    target.gridView = null;
  }
}
