/*
 * Looks up each of the five views in a goods order row by resource id, casts it to its field's
 * type and stores it in the matching field of a NoilOrderAdapter.NoilOrderHolder. unbind later
 * clears those fields. Binding must happen before the adapter writes to the holder's views.
 */
package com.norlano.GasApp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.boshenggasstationapp.R;

public class NoilOrderAdapter$NoilOrderHolder$$ViewBinder<T extends NoilOrderAdapter.NoilOrderHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The string passed with each id names the target field, so ButterKnife's error can point to it
   * when a required view is missing from the row layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_noil_img, "field 'img'");
    target.img = finder.castView(view, R.id.item_noil_img, "field 'img'");
    view = finder.findRequiredView(source, R.id.item_noil_title, "field 'title'");
    target.title = finder.castView(view, R.id.item_noil_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.item_noil_sprice, "field 'sprice'");
    target.sprice = finder.castView(view, R.id.item_noil_sprice, "field 'sprice'");
    view = finder.findRequiredView(source, R.id.item_noil_oprice, "field 'oprice'");
    target.oprice = finder.castView(view, R.id.item_noil_oprice, "field 'oprice'");
    view = finder.findRequiredView(source, R.id.item_noil_count, "field 'count'");
    target.count = finder.castView(view, R.id.item_noil_count, "field 'count'");
  }

  /**
   * Sets every view field back to null so the holder no longer keeps references to the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.img = null;
    target.title = null;
    target.sprice = null;
    target.oprice = null;
    target.count = null;
  }
}
