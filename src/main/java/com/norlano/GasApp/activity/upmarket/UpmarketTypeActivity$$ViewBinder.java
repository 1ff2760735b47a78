/*
 * Binds the category screen's title bar, loading layout and grid from the activity's layout into
 * its fields by id, failing if a required view is absent, and nulls them again on unbind.
 */
package com.norlano.GasApp.activity.upmarket;

import android.view.View;

import butterknife.ButterKnife;

import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.MyGridView;
import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;

public class UpmarketTypeActivity$$ViewBinder<T extends com.norlano.GasApp.activity.upmarket.UpmarketTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.load_layout, "field 'loadLayout'");
    // The grid must be bound before onCreate calls getCommodityType, because the request's success
    // handler sets the grid's adapter.
    view = finder.findRequiredView(source, R.id.upmarkettype_gridview, "field 'upmarkettype_gridview'");
    target.upmarkettype_gridview = finder.castView(view, R.id.upmarkettype_gridview, "field 'upmarkettype_gridview'");
  }

  @Override
  public void unbind(T target) {
    target.selfTitleBar = null;
    target.loadLayout = null;
    target.upmarkettype_gridview = null;
  }
}
