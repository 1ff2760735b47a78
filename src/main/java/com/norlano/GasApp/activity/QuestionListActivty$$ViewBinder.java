/*
 * Binds QuestionListActivty's title bar, loading layout, swipe layout and list view by id,
 * requiring each to be present and casting it to the field's type. unbind clears all four fields
 * again.
 */
package com.norlano.GasApp.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;

public class QuestionListActivty$$ViewBinder<T extends com.norlano.GasApp.activity.QuestionListActivty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = (TitleBarView) finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = (View) finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = (LoadingLayout) finder.castView(view, R.id.load_layout, "field 'loadLayout'");
    view = (View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = (SwipeToLoadLayout) finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    // The view with id swipe_target becomes the question list field qLv.
    view = (View) finder.findRequiredView(source, R.id.swipe_target, "field 'qLv'");
    target.qLv = (ListView) finder.castView(view, R.id.swipe_target, "field 'qLv'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's view references once binding ends.
    target.selfTitleBar = null;
    target.loadLayout = null;
    target.swipeToLoadLayout = null;
    target.qLv = null;
  }
}
