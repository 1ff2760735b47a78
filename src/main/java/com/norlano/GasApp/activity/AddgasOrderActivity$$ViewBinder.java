/*
 * Connects the order screen's views to its fields and click handler. bind looks up each view by
 * resource id, casts it to its field's type and assigns it, then attaches debounced click
 * listeners that forward to doOnClick. unbind clears only the view fields; the listeners stay on
 * their views.
 */
package com.norlano.GasApp.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.boshenggasstationapp.R;

public class AddgasOrderActivity$$ViewBinder<T extends com.norlano.GasApp.activity.AddgasOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.addgasdiary_type_tv, "field 'typeTv'");
    target.typeTv = finder.castView(view, R.id.addgasdiary_type_tv, "field 'typeTv'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'listView'");
    target.listView = finder.castView(view, R.id.swipe_target, "field 'listView'");
    view = finder.findRequiredView(source, R.id.addgasdiary_loading, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.addgasdiary_loading, "field 'loadLayout'");
    // Both the type selector row and the tips view share the single doOnClick handler, which tells
    // them apart by view id; DebouncingOnClickListener drops rapid repeated clicks.
    view = finder.findRequiredView(source, R.id.addgasdiary_type_layout, "method 'doOnClick'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.addgasdiary_tips, "method 'doOnClick'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.doOnClick(p0);
      }
    });
  }

  /**
   * Nulling the fields lets the activity release its views.
   */
  @Override
  public void unbind(T target) {
    target.selfTitleBar = null;
    target.typeTv = null;
    target.swipeToLoadLayout = null;
    target.listView = null;
    target.loadLayout = null;
  }
}
