/*
 * Binds the five annotated view fields of the station list screen to views found in its layout,
 * and releases them again. The bind method looks up each view by resource id, casts it to the
 * field's type and assigns it to the target. The unbind method clears the same fields.
 */
package com.norlano.GasApp.activity.wallet;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.TitleBarView;
import com.norlano.GasApp.view.XEditText;
import com.example.boshenggasstationapp.R;

public class DisCountStationListActivity$$ViewBinder<T extends DisCountStationListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.load_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    // The list field is bound to the swipe_target id, the id that SwipeToLoadLayout uses for its
    // scrolling content.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'listView'");
    target.listView = finder.castView(view, R.id.swipe_target, "field 'listView'");
    view = finder.findRequiredView(source, R.id.companystationlist_searchview, "field 'voucher_searchview'");
    target.voucher_searchview = finder.castView(view, R.id.companystationlist_searchview, "field 'voucher_searchview'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field lets the views be collected once the screen is gone, so fields
    // must not be used after unbind.
    target.selfTitleBar = null;
    target.loadLayout = null;
    target.swipeToLoadLayout = null;
    target.listView = null;
    target.voucher_searchview = null;
  }
}
