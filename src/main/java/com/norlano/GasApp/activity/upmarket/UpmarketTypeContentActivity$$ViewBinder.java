/*
 * Fills the activity's four layout fields (title bar, loading layout, swipe container and list)
 * from the view tree passed as source, and clears them again on unbind. Each field is looked up by
 * id and then cast to its declared type; the quoted field name only labels the failure raised when
 * a required view is missing or has another type.
 */
package com.norlano.GasApp.activity.upmarket;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;

public class UpmarketTypeContentActivity$$ViewBinder<T extends com.norlano.GasApp.activity.upmarket.UpmarketTypeContentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = (TitleBarView) finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = (LoadingLayout) finder.castView(view, R.id.load_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = (SwipeToLoadLayout) finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    // The list is found by the swipe_target id, which is the id SwipeToLoadLayout expects for its
    // scrolling child, rather than by an id of its own.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.swipe_target, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.selfTitleBar = null;
    target.loadLayout = null;
    target.swipeToLoadLayout = null;
    target.listView = null;
  }
}
