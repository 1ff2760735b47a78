/*
 * Fills the four view fields of a PayTypeAdapter row holder from a row view and clears them again.
 * bind looks up each id in source and casts it to the field's widget type. A missing view or a
 * wrong type fails there, and the message names the field. unbind nulls the same four fields so
 * the holder no longer keeps the widgets.
 */
package com.norlano.GasApp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.boshenggasstationapp.R;

public class PayTypeAdapter$PayTypeViewHolder$$ViewBinder<T extends PayTypeAdapter.PayTypeViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.paytype_logo, "field 'logo'");
    target.logo = (ImageView) finder.castView(view, R.id.paytype_logo, "field 'logo'");
    view = finder.findRequiredView(source, R.id.paytype_name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.paytype_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.paytype_tip, "field 'tip'");
    target.tip = (TextView) finder.castView(view, R.id.paytype_tip, "field 'tip'");
    view = finder.findRequiredView(source, R.id.paytype_choose, "field 'choose'");
    target.choose = (ImageView) finder.castView(view, R.id.paytype_choose, "field 'choose'");
  }

  @Override
  public void unbind(T target) {
    target.logo = null;
    target.name = null;
    target.tip = null;
    target.choose = null;
  }
}
