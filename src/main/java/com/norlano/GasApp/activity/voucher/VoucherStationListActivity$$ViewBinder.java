/*
 * Binds the four views an activity of type T needs, by looking each one up by id in source and
 * casting it into the matching field of target, and clears them again in unbind. Two fields are
 * bound to ids named differently from them: voucher_searchview comes from
 * companystationlist_searchview, and stationLv from swipe_target. bind must run after the layout
 * is inflated and before the fields are used.
 */
package com.norlano.GasApp.activity.voucher;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.GasApp.view.TitleBarView;
import com.norlano.GasApp.view.XEditText;
import com.example.boshenggasstationapp.R;

public class VoucherStationListActivity$$ViewBinder<T extends com.norlano.GasApp.activity.voucher.VoucherStationListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the inflated layout, so a layout lacking any of
    // these four ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = (TitleBarView) finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.companystationlist_searchview, "field 'voucher_searchview'");
    target.voucher_searchview = (XEditText) finder.castView(view, R.id.companystationlist_searchview, "field 'voucher_searchview'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = (SwipeToLoadLayout) finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'stationLv'");
    target.stationLv = (ListView) finder.castView(view, R.id.swipe_target, "field 'stationLv'");
  }

  @Override public void unbind(T target) {
    // Nulling each field drops the activity's references to its views once unbinding happens.
    target.selfTitleBar = null;
    target.voucher_searchview = null;
    target.swipeToLoadLayout = null;
    target.stationLv = null;
  }
}
