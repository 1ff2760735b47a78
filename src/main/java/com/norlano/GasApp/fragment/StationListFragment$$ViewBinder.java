/*
 * Finds the fragment's loading layout and station list view by id in the given source, casts each
 * to its field type and stores it on the target; unbind sets both fields back to null so the
 * fragment no longer holds the views.
 */
package com.norlano.GasApp.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.norlano.GasApp.view.LoadingLayout;
import com.example.boshenggasstationapp.R;

public class StationListFragment$$ViewBinder<T extends com.norlano.GasApp.fragment.StationListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, so both views
    // must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadLayout'");
    target.loadLayout = (LoadingLayout) finder.castView(view, R.id.loading_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.station_listview, "field 'station_listview'");
    target.station_listview = (ListView) finder.castView(view, R.id.station_listview, "field 'station_listview'");
  }

  @Override
  public void unbind(T target) {
    target.loadLayout = null;
    target.station_listview = null;
  }
}
