/*
 * Binds the bank logo, bank name and card number views of a BankCardAdapter row holder and clears
 * them on unbind. Each lookup uses findRequiredView, which fails with the quoted field name if the
 * row layout has no such id.
 */
package com.norlano.GasApp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.boshenggasstationapp.R;

public class BankCardAdapter$BankCardViewHolder$$ViewBinder<T extends BankCardAdapter.BankCardViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ibank_logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.ibank_logo, "field 'logo'");
    view = finder.findRequiredView(source, R.id.ibank_name, "field 'name'");
    target.name = finder.castView(view, R.id.ibank_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.ibank_num, "field 'cardNum'");
    target.cardNum = finder.castView(view, R.id.ibank_num, "field 'cardNum'");
  }

  /**
   * Nulls all three fields so the holder no longer points at the row views.
   */
  @Override public void unbind(T target) {
    target.logo = null;
    target.name = null;
    target.cardNum = null;
  }
}
