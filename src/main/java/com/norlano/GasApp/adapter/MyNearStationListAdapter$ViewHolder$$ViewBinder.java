/*
 * Binds the twelve views of one row of the nearby-station list to the fields of
 * MyNearStationListAdapter.ViewHolder. ButterKnife.bind, called from the holder's constructor,
 * reaches this binder. bind looks each view up by resource id in the inflated row and stores it in
 * the matching field. unbind clears the same fields.
 */
package com.norlano.GasApp.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.example.boshenggasstationapp.R;

/**
 * The generic bound T lets this binder fill the package-private holder fields of ViewHolder or any
 * subclass of it.
 */
public class MyNearStationListAdapter$ViewHolder$$ViewBinder<T extends MyNearStationListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field, findRequiredView searches source by id and fails with the quoted field
   * description if the row layout lacks that id. castView then converts the view to the field's
   * declared type, failing if the view is of another type. Every field is filled before the
   * adapter touches the holder, so getView can dereference them without null checks.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nearstation_list_name, "field 'stationName'");
    target.stationName = finder.castView(view, R.id.nearstation_list_name, "field 'stationName'");
    view = finder.findRequiredView(source, R.id.nearstationlist_tuangouaddress, "field 'address'");
    target.address = finder.castView(view, R.id.nearstationlist_tuangouaddress, "field 'address'");
    view = finder.findRequiredView(source, R.id.nearstationlist_distance, "field 'distance'");
    target.distance = finder.castView(view, R.id.nearstationlist_distance, "field 'distance'");
    view = finder.findRequiredView(source, R.id.nearstationlist_ordernum, "field 'nearstationlist_ordernum'");
    target.nearstationlist_ordernum = finder.castView(view, R.id.nearstationlist_ordernum, "field 'nearstationlist_ordernum'");
    view = finder.findRequiredView(source, R.id.nearstationlist_preferentialTitle, "field 'nearstationlist_preferentialTitle'");
    target.nearstationlist_preferentialTitle = finder.castView(view, R.id.nearstationlist_preferentialTitle, "field 'nearstationlist_preferentialTitle'");
    view = finder.findRequiredView(source, R.id.nearstationlist_minusprice, "field 'nearstationlist_minusprice'");
    target.nearstationlist_minusprice = finder.castView(view, R.id.nearstationlist_minusprice, "field 'nearstationlist_minusprice'");
    view = finder.findRequiredView(source, R.id.nearstationlist_price, "field 'nearstationlist_price'");
    target.nearstationlist_price = finder.castView(view, R.id.nearstationlist_price, "field 'nearstationlist_price'");
    // The divider field is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.nearstationlist_divider, "field 'nearstationlist_divider'");
    target.nearstationlist_divider = view;
    view = finder.findRequiredView(source, R.id.nearstationlist_tuan, "field 'nearstationlist_tuan'");
    target.nearstationlist_tuan = finder.castView(view, R.id.nearstationlist_tuan, "field 'nearstationlist_tuan'");
    view = finder.findRequiredView(source, R.id.nearstationlist_preferentialTitle_ll, "field 'nearstationlist_preferentialTitle_ll'");
    target.nearstationlist_preferentialTitle_ll = finder.castView(view, R.id.nearstationlist_preferentialTitle_ll, "field 'nearstationlist_preferentialTitle_ll'");
    view = finder.findRequiredView(source, R.id.nearstationlist_tuan_ll, "field 'nearstationlist_tuan_ll'");
    target.nearstationlist_tuan_ll = finder.castView(view, R.id.nearstationlist_tuan_ll, "field 'nearstationlist_tuan_ll'");
    view = finder.findRequiredView(source, R.id.nearstationlist_godst, "field 'nearstationlist_godst'");
    target.nearstationlist_godst = finder.castView(view, R.id.nearstationlist_godst, "field 'nearstationlist_godst'");
  }

  /**
   * Sets every bound field back to null so the holder no longer references the row's views. This
   * is the exact set of fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.stationName = null;
    target.address = null;
    target.distance = null;
    target.nearstationlist_ordernum = null;
    target.nearstationlist_preferentialTitle = null;
    target.nearstationlist_minusprice = null;
    target.nearstationlist_price = null;
    target.nearstationlist_divider = null;
    target.nearstationlist_tuan = null;
    target.nearstationlist_preferentialTitle_ll = null;
    target.nearstationlist_tuan_ll = null;
    target.nearstationlist_godst = null;
  }
}
