/*
 * Connects the four views that InputPostListActivity marks with @Bind to its layout. bind looks
 * each view up by id in the source and assigns it, cast to the field's type. unbind clears the
 * same fields.
 */
package com.norlano.GasApp.activity.upmarket;

import android.view.View;

import butterknife.ButterKnife;

import com.example.boshenggasstationapp.R;

public class InputPostListActivity$$ViewBinder<T extends InputPostListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the field if the id is absent from the
    // layout, so a missing view shows up at bind time.
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.postlist_title, "field 'postTitle'");
    target.postTitle = finder.castView(view, R.id.postlist_title, "field 'postTitle'");
    view = finder.findRequiredView(source, R.id.postlist_content, "field 'postContent'");
    target.postContent = finder.castView(view, R.id.postlist_content, "field 'postContent'");
    view = finder.findRequiredView(source, R.id.postlist_grid, "field 'postGrid'");
    target.postGrid = finder.castView(view, R.id.postlist_grid, "field 'postGrid'");
  }

  @Override
  public void unbind(T target) {
    target.selfTitleBar = null;
    target.postTitle = null;
    target.postContent = null;
    target.postGrid = null;
  }
}
