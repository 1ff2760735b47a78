/*
 * Wires the four @Bind fields of UpmarketActivity to views in its content layout and clears them
 * again. The ButterKnife.bind(this) call in onCreate runs bind, so setContentView must come first.
 * Each lookup is required, so a missing id fails with the quoted field description. unbind nulls
 * the same four fields.
 */
package com.norlano.GasApp.activity.upmarket;

import android.view.View;

import butterknife.ButterKnife;

import com.example.boshenggasstationapp.R;

public class UpmarketActivity$$ViewBinder<T extends UpmarketActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.load_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'marketGrid'");
    target.marketGrid = finder.castView(view, R.id.swipe_target, "field 'marketGrid'");
  }

  @Override public void unbind(T target) {
    target.selfTitleBar = null;
    target.loadLayout = null;
    target.swipeToLoadLayout = null;
    target.marketGrid = null;
  }
}
