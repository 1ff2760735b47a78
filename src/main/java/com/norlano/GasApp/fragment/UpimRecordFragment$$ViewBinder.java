/*
 * Finds the three views the record fragment needs inside its content view and stores them in its
 * fields; unbind sets the same fields back to null.
 */
package com.norlano.GasApp.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.example.boshenggasstationapp.R;

public class UpimRecordFragment$$ViewBinder<T extends UpimRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, and
    // castView does the same when the view has the wrong type.
    view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.load_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recordLv'");
    target.recordLv = finder.castView(view, R.id.swipe_target, "field 'recordLv'");
  }

  @Override
  public void unbind(T target) {
    target.loadLayout = null;
    target.swipeToLoadLayout = null;
    target.recordLv = null;
  }
}
