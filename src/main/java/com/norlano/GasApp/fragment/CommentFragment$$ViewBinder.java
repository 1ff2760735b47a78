/*
 * Wires CommentFragment's three view fields to views in the given source by id. bind looks up each
 * view as required and casts it to the field's type. unbind sets the same three fields back to
 * null.
 */
package com.norlano.GasApp.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.GasApp.view.LoadingLayout;
import com.example.boshenggasstationapp.R;

public class CommentFragment$$ViewBinder<T extends CommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field description if the id is absent from the
    // source, so the layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = (LoadingLayout) finder.castView(view, R.id.load_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = (SwipeToLoadLayout) finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    // The comment list is bound under swipe_target, the id SwipeToLoadLayout expects for its
    // scrolling child.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'commentLv'");
    target.commentLv = (ListView) finder.castView(view, R.id.swipe_target, "field 'commentLv'");
  }

  @Override public void unbind(T target) {
    target.loadLayout = null;
    target.swipeToLoadLayout = null;
    target.commentLv = null;
  }
}
