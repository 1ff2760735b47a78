/*
 * Looks up five views by resource id in the source and stores each one, cast to its field's type,
 * into the activity's fields. unbind clears those same five fields, so the activity no longer
 * holds the views. bind must run after the layout is set, because every lookup is for a required
 * view.
 */
package com.norlano.GasApp.activity.iccard;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.TitleBarView;
import com.norlano.GasApp.view.XEditText;
import com.example.boshenggasstationapp.R;

public class IcStationActivity$$ViewBinder<T extends IcStationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = (TitleBarView) finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = (LoadingLayout) finder.castView(view, R.id.load_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = (SwipeToLoadLayout) finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    // The ListView field is bound from the id swipe_target, not from an id named after the field.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'stationLv'");
    target.stationLv = (ListView) finder.castView(view, R.id.swipe_target, "field 'stationLv'");
    view = finder.findRequiredView(source, R.id.ic_searchview, "field 'icSearchview'");
    target.icSearchview = (XEditText) finder.castView(view, R.id.ic_searchview, "field 'icSearchview'");
  }

  @Override
  public void unbind(final T target) {
    // Nulls every field that bind assigned, in the same order, so any field added to bind needs a
    // matching line here.
    target.selfTitleBar = null;
    target.loadLayout = null;
    target.swipeToLoadLayout = null;
    target.stationLv = null;
    target.icSearchview = null;
  }
}
