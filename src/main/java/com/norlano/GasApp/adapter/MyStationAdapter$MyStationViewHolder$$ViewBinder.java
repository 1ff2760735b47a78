/*
 * Binds the ten views of one row of the station list to the fields of
 * MyStationAdapter.MyStationViewHolder. ButterKnife.bind, called from the holder's constructor,
 * reaches this binder. bind looks each view up by resource id in the inflated row, and unbind
 * clears the same fields.
 */
package com.norlano.GasApp.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.example.boshenggasstationapp.R;

public class MyStationAdapter$MyStationViewHolder$$ViewBinder<T extends MyStationAdapter.MyStationViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails, quoting the field description, if the row layout lacks the id.
   * castView converts the result to the field's type, so a mismatched layout fails here rather
   * than later in getView. The ids and field names are paired one-to-one, and the scores field
   * takes the id spelled mystationlist_scroes.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mystation_list_name, "field 'stationName'");
    target.stationName = finder.castView(view, R.id.mystation_list_name, "field 'stationName'");
    view = finder.findRequiredView(source, R.id.mystation_list_image, "field 'stationLogo'");
    target.stationLogo = finder.castView(view, R.id.mystation_list_image, "field 'stationLogo'");
    view = finder.findRequiredView(source, R.id.mystationlist_cesuo, "field 'hasToilet'");
    target.hasToilet = finder.castView(view, R.id.mystationlist_cesuo, "field 'hasToilet'");
    view = finder.findRequiredView(source, R.id.mystationlist_xiche, "field 'hasWash'");
    target.hasWash = finder.castView(view, R.id.mystationlist_xiche, "field 'hasWash'");
    view = finder.findRequiredView(source, R.id.mystationlist_gouwu, "field 'hasPay'");
    target.hasPay = finder.castView(view, R.id.mystationlist_gouwu, "field 'hasPay'");
    view = finder.findRequiredView(source, R.id.mystationlist_tuangou, "field 'hasVoucher'");
    target.hasVoucher = finder.castView(view, R.id.mystationlist_tuangou, "field 'hasVoucher'");
    view = finder.findRequiredView(source, R.id.mystationlist_address, "field 'address'");
    target.address = finder.castView(view, R.id.mystationlist_address, "field 'address'");
    view = finder.findRequiredView(source, R.id.mystationlist_distance, "field 'distance'");
    target.distance = finder.castView(view, R.id.mystationlist_distance, "field 'distance'");
    view = finder.findRequiredView(source, R.id.mystationlist_ordercount, "field 'mystationlist_ordercount'");
    target.mystationlist_ordercount = finder.castView(view, R.id.mystationlist_ordercount, "field 'mystationlist_ordercount'");
    view = finder.findRequiredView(source, R.id.mystationlist_scroes, "field 'scores'");
    target.scores = finder.castView(view, R.id.mystationlist_scroes, "field 'scores'");
  }

  /**
   * Clears every field that bind assigned, so the holder stops referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.stationName = null;
    target.stationLogo = null;
    target.hasToilet = null;
    target.hasWash = null;
    target.hasPay = null;
    target.hasVoucher = null;
    target.address = null;
    target.distance = null;
    target.mystationlist_ordercount = null;
    target.scores = null;
  }
}
