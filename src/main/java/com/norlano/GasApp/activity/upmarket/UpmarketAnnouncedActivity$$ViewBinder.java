/*
 * Binds the views of UpmarketAnnouncedActivity by id and clears them again: bind looks up each
 * view in the source, casts it to the field's type and stores it on the target, and unbind resets
 * the same four fields.
 */
package com.norlano.GasApp.activity.upmarket;

import android.view.View;

import butterknife.ButterKnife;

import com.example.boshenggasstationapp.R;

public class UpmarketAnnouncedActivity$$ViewBinder<T extends com.norlano.GasApp.activity.upmarket.UpmarketAnnouncedActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.load_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    // The ListView field anLv takes the view with id swipe_target. The quoted field name is only
    // used in the message raised when a lookup fails.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'anLv'");
    target.anLv = finder.castView(view, R.id.swipe_target, "field 'anLv'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field after unbind drops the target's references to views that are no longer in
    // use.
    target.selfTitleBar = null;
    target.loadLayout = null;
    target.swipeToLoadLayout = null;
    target.anLv = null;
  }
}
