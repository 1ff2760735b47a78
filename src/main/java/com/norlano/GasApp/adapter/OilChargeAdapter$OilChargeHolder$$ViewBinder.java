/*
 * Looks up the date view and six value views of a refuelling record row by resource id and stores
 * them in an OilChargeAdapter.OilChargeHolder. The adapter then fills in their text. unbind nulls
 * all seven fields.
 */
package com.norlano.GasApp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.boshenggasstationapp.R;

public class OilChargeAdapter$OilChargeHolder$$ViewBinder<T extends OilChargeAdapter.OilChargeHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup names its field, so a missing id in the row layout causes ButterKnife to report
   * which field could not be bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ochg_date, "field 'date'");
    target.date = finder.castView(view, R.id.ochg_date, "field 'date'");
    view = finder.findRequiredView(source, R.id.ochg_item1, "field 'item1'");
    target.item1 = finder.castView(view, R.id.ochg_item1, "field 'item1'");
    view = finder.findRequiredView(source, R.id.ochg_item2, "field 'item2'");
    target.item2 = finder.castView(view, R.id.ochg_item2, "field 'item2'");
    view = finder.findRequiredView(source, R.id.ochg_item3, "field 'item3'");
    target.item3 = finder.castView(view, R.id.ochg_item3, "field 'item3'");
    view = finder.findRequiredView(source, R.id.ochg_item4, "field 'item4'");
    target.item4 = finder.castView(view, R.id.ochg_item4, "field 'item4'");
    view = finder.findRequiredView(source, R.id.ochg_item5, "field 'item5'");
    target.item5 = finder.castView(view, R.id.ochg_item5, "field 'item5'");
    view = finder.findRequiredView(source, R.id.ochg_item6, "field 'item6'");
    target.item6 = finder.castView(view, R.id.ochg_item6, "field 'item6'");
  }

  /**
   * Clears all seven view references, so views from a released row are no longer held by the
   * holder.
   */
  @Override public void unbind(T target) {
    target.date = null;
    target.item1 = null;
    target.item2 = null;
    target.item3 = null;
    target.item4 = null;
    target.item5 = null;
    target.item6 = null;
  }
}
