/*
 * Assigns the five view fields of NearbyGasStationAdapter.NearbyGasStationHolder from a row view
 * by id, and clears them on unbind. Each lookup is required, so a missing id or a view of the
 * wrong type throws as soon as a row's holder is created.
 */
package com.norlano.GasApp.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.example.boshenggasstationapp.R;

public class NearbyGasStationAdapter$NearbyGasStationHolder$$ViewBinder<T extends NearbyGasStationAdapter.NearbyGasStationHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_ago_name, "field 'name'");
    target.name = finder.castView(view, R.id.item_ago_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.item_ago_address, "field 'address'");
    target.address = finder.castView(view, R.id.item_ago_address, "field 'address'");
    view = finder.findRequiredView(source, R.id.item_ago_distance, "field 'distance'");
    target.distance = finder.castView(view, R.id.item_ago_distance, "field 'distance'");
    // Field names differ from the ids here. The quoted text gives the field name for the error
    // message.
    view = finder.findRequiredView(source, R.id.item_ago_add, "field 'addLayout'");
    target.addLayout = finder.castView(view, R.id.item_ago_add, "field 'addLayout'");
    view = finder.findRequiredView(source, R.id.item_ago_ctrl, "field 'item_ago_ctrl'");
    target.item_ago_ctrl = finder.castView(view, R.id.item_ago_ctrl, "field 'item_ago_ctrl'");
  }

  /**
   * Nulls the same five fields, releasing the holder's references to the row views.
   */
  @Override
  public void unbind(T target) {
    target.name = null;
    target.address = null;
    target.distance = null;
    target.addLayout = null;
    target.item_ago_ctrl = null;
  }
}
