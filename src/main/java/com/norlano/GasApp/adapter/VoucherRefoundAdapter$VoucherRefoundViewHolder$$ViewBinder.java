/*
 * Copies the two views of a refund row into the holder's fields. The bind method finds each
 * required view by id under the row and casts it to the field's type, and unbind sets both fields
 * back to null.
 */
package com.norlano.GasApp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.boshenggasstationapp.R;

public class VoucherRefoundAdapter$VoucherRefoundViewHolder$$ViewBinder<T extends VoucherRefoundAdapter.VoucherRefoundViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_rfund_tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.item_rfund_tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.item_rfund_img, "field 'img'");
    target.img = finder.castView(view, R.id.item_rfund_img, "field 'img'");
  }

  /**
   * Clearing both fields stops the holder from referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.tv = null;
    target.img = null;
  }
}
