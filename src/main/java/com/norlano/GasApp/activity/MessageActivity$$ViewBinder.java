/*
 * Binds the four views of MessageActivity's layout to its annotated fields. bind looks up each id
 * in the source and casts it to the field's declared type, and unbind nulls the same four fields
 * so the activity no longer holds those views.
 */
package com.norlano.GasApp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.boshenggasstationapp.R;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup carries a description naming the target field, so a layout without that id is
    // reported against the field that could not be bound.
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.msgload_layout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.msgload_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'msgLv'");
    target.msgLv = finder.castView(view, R.id.swipe_target, "field 'msgLv'");
  }

  @Override public void unbind(T target) {
    target.selfTitleBar = null;
    target.loadLayout = null;
    target.swipeToLoadLayout = null;
    target.msgLv = null;
  }
}
