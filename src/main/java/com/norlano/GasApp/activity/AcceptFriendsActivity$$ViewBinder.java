/*
 * Connects the four views of the invited-friends screen to the activity's fields. bind finds each
 * view by resource id in the source, casts it to the field's type and assigns it. unbind clears
 * the same four fields. The quoted strings name the field and are used in the message when a
 * required view is missing.
 */
package com.norlano.GasApp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.boshenggasstationapp.R;

public class AcceptFriendsActivity$$ViewBinder<T extends AcceptFriendsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.acpt_loading, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.acpt_loading, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    // The list sits under the id the swipe layout uses for its scrolling child, yet it is stored
    // as acptLv.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'acptLv'");
    target.acptLv = finder.castView(view, R.id.swipe_target, "field 'acptLv'");
  }

  /**
   * Nulling the fields means the activity keeps no view references after teardown.
   */
  @Override public void unbind(T target) {
    target.selfTitleBar = null;
    target.loadLayout = null;
    target.swipeToLoadLayout = null;
    target.acptLv = null;
  }
}
