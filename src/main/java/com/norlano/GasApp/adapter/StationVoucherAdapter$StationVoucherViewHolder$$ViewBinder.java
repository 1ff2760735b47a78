/*
 * Binds a StationVoucherViewHolder to a voucher row. bind finds the name, price, sold-count and
 * image views by id in the source, casts each to its field's type and stores it. unbind sets all
 * four fields to null so the holder stops referencing the row's views.
 */
package com.norlano.GasApp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.boshenggasstationapp.R;

public class StationVoucherAdapter$StationVoucherViewHolder$$ViewBinder<T extends StationVoucherAdapter.StationVoucherViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw, with the quoted field name in the message.
    view = finder.findRequiredView(source, R.id.voucher_name, "field 'voucher_name'");
    target.voucher_name = finder.castView(view, R.id.voucher_name, "field 'voucher_name'");
    view = finder.findRequiredView(source, R.id.voucher_price, "field 'voucher_price'");
    target.voucher_price = finder.castView(view, R.id.voucher_price, "field 'voucher_price'");
    view = finder.findRequiredView(source, R.id.voucher_hassold, "field 'voucher_hassold'");
    target.voucher_hassold = finder.castView(view, R.id.voucher_hassold, "field 'voucher_hassold'");
    view = finder.findRequiredView(source, R.id.voucher_img, "field 'voucher_img'");
    target.voucher_img = finder.castView(view, R.id.voucher_img, "field 'voucher_img'");
  }

  @Override public void unbind(T target) {
    target.voucher_name = null;
    target.voucher_price = null;
    target.voucher_hassold = null;
    target.voucher_img = null;
  }
}
