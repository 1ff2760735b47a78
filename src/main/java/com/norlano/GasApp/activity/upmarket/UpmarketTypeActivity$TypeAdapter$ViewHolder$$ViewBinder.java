/*
 * Binds one grid cell's image and text views into a category ViewHolder, looking them up inside
 * the cell view passed as source, and clears both on unbind.
 */
package com.norlano.GasApp.activity.upmarket;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.boshenggasstationapp.R;

public class UpmarketTypeActivity$TypeAdapter$ViewHolder$$ViewBinder<T extends UpmarketTypeActivity.TypeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both views are required, so a cell layout missing either id stops the bind instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.item_upmarkettype_image, "field 'item_upmarkettype_image'");
    target.item_upmarkettype_image = finder.castView(view, R.id.item_upmarkettype_image, "field 'item_upmarkettype_image'");
    view = finder.findRequiredView(source, R.id.item_upmarkettype_text, "field 'item_upmarkettype_text'");
    target.item_upmarkettype_text = finder.castView(view, R.id.item_upmarkettype_text, "field 'item_upmarkettype_text'");
  }

  @Override
  public void unbind(T target) {
    target.item_upmarkettype_image = null;
    target.item_upmarkettype_text = null;
  }
}
