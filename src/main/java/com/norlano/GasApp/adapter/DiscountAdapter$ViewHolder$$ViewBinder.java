/*
 * Fills the six view fields of DiscountAdapter.ViewHolder from a discount row by resource id and
 * clears them again in unbind. Every lookup is required, so a layout lacking any of these ids
 * fails at bind time with a message naming the missing field.
 */
package com.norlano.GasApp.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.example.boshenggasstationapp.R;

public class DiscountAdapter$ViewHolder$$ViewBinder<T extends DiscountAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_discount_bg, "field 'item_discount_bg'");
    target.item_discount_bg = finder.castView(view, R.id.item_discount_bg, "field 'item_discount_bg'");
    // The field is named validity while its id is item_discount_validity, so the error text quotes
    // the field name rather than the id.
    view = finder.findRequiredView(source, R.id.item_discount_validity, "field 'validity'");
    target.validity = finder.castView(view, R.id.item_discount_validity, "field 'validity'");
    view = finder.findRequiredView(source, R.id.item_discount_value, "field 'item_discount_value'");
    target.item_discount_value = finder.castView(view, R.id.item_discount_value, "field 'item_discount_value'");
    view = finder.findRequiredView(source, R.id.item_discount_usesite, "field 'item_discount_usesite'");
    target.item_discount_usesite = finder.castView(view, R.id.item_discount_usesite, "field 'item_discount_usesite'");
    view = finder.findRequiredView(source, R.id.item_discount_limitmoney, "field 'item_discount_limitmoney'");
    target.item_discount_limitmoney = finder.castView(view, R.id.item_discount_limitmoney, "field 'item_discount_limitmoney'");
    view = finder.findRequiredView(source, R.id.item_discount_usesite_more, "field 'item_discount_usesite_more'");
    target.item_discount_usesite_more = finder.castView(view, R.id.item_discount_usesite_more, "field 'item_discount_usesite_more'");
  }

  /**
   * Nulls the fields in the same order they were bound, leaving the holder without references to
   * the row's views.
   */
  @Override public void unbind(T target) {
    target.item_discount_bg = null;
    target.validity = null;
    target.item_discount_value = null;
    target.item_discount_usesite = null;
    target.item_discount_limitmoney = null;
    target.item_discount_usesite_more = null;
  }
}
