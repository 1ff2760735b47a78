/*
 * Binds four views of the PostListActivity layout to that activity's fields and clears them again.
 * bind looks up each required view by its id in the source and casts it to the field's declared
 * type. unbind nulls those same four fields.
 */
package com.norlano.GasApp.activity.upmarket;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;

public class PostListActivity$$ViewBinder<T extends PostListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a missing id fails at bind time with the quoted field description.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.load_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    // The list view is found under the swipe_target id rather than an id of its own, and is stored
    // in postLv.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'postLv'");
    target.postLv = finder.castView(view, R.id.swipe_target, "field 'postLv'");
  }

  /**
   * Nulling the fields drops the activity's references to the inflated views once unbinding
   * happens.
   */
  @Override public void unbind(T target) {
    target.selfTitleBar = null;
    target.loadLayout = null;
    target.swipeToLoadLayout = null;
    target.postLv = null;
  }
}
