/*
 * Connects each view field of MyVoucherListAdapter.ViewHolder to the view with the matching id
 * inside a voucher row, and clears those fields again on unbind. bind looks each id up in the
 * source view through the finder, casts it to the field's declared type and assigns it to the
 * holder. unbind sets the same twenty fields back to null. The holder's constructor calls
 * ButterKnife.bind, which runs this binder, so every field is filled before getView reads it.
 */
package com.norlano.GasApp.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.example.boshenggasstationapp.R;

/**
 * The type parameter accepts the holder or any subclass of it, so the same field assignments serve
 * both.
 */
public class MyVoucherListAdapter$ViewHolder$$ViewBinder<T extends MyVoucherListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required. findRequiredView throws if the id is absent from the row
   * layout, and castView throws if the view found is not of the field's type. The quoted text
   * names the field in that error. A layout edit that drops or retypes any of these ids therefore
   * fails as soon as the first row is created, not later when the field is used.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The first nine lookups fill the old-style voucher pane: its container, image, oil type
    // button, name, validity, paid amount, balance row, balance amount and state label.
    view = finder.findRequiredView(source, R.id.myvoucher_old, "field 'myvoucher_old'");
    target.myvoucher_old = finder.castView(view, R.id.myvoucher_old, "field 'myvoucher_old'");
    view = finder.findRequiredView(source, R.id.myvoucher_image, "field 'myvoucher_image'");
    target.myvoucher_image = finder.castView(view, R.id.myvoucher_image, "field 'myvoucher_image'");
    view = finder.findRequiredView(source, R.id.myvoucher_number, "field 'myvoucher_number'");
    target.myvoucher_number = finder.castView(view, R.id.myvoucher_number, "field 'myvoucher_number'");
    view = finder.findRequiredView(source, R.id.myvoucher_name, "field 'myvoucher_name'");
    target.myvoucher_name = finder.castView(view, R.id.myvoucher_name, "field 'myvoucher_name'");
    view = finder.findRequiredView(source, R.id.myvoucher_time, "field 'myvoucher_time'");
    target.myvoucher_time = finder.castView(view, R.id.myvoucher_time, "field 'myvoucher_time'");
    view = finder.findRequiredView(source, R.id.myvoucher_price, "field 'myvoucher_price'");
    target.myvoucher_price = finder.castView(view, R.id.myvoucher_price, "field 'myvoucher_price'");
    view = finder.findRequiredView(source, R.id.myvoucher_remainlayout, "field 'myvoucher_remainlayout'");
    target.myvoucher_remainlayout = finder.castView(view, R.id.myvoucher_remainlayout, "field 'myvoucher_remainlayout'");
    view = finder.findRequiredView(source, R.id.myvoucher_remainmoney, "field 'myvoucher_remainmoney'");
    target.myvoucher_remainmoney = finder.castView(view, R.id.myvoucher_remainmoney, "field 'myvoucher_remainmoney'");
    view = finder.findRequiredView(source, R.id.myvoucher_state, "field 'myvoucher_state'");
    target.myvoucher_state = finder.castView(view, R.id.myvoucher_state, "field 'myvoucher_state'");
    // From here on, the fields belong to the new-style pane, which getView shows instead of the
    // old one when the mode type is not 1.
    view = finder.findRequiredView(source, R.id.myvoucher_new, "field 'myvoucher_new'");
    target.myvoucher_new = finder.castView(view, R.id.myvoucher_new, "field 'myvoucher_new'");
    view = finder.findRequiredView(source, R.id.myvoucher_price_new, "field 'myvoucher_price_new'");
    target.myvoucher_price_new = finder.castView(view, R.id.myvoucher_price_new, "field 'myvoucher_price_new'");
    view = finder.findRequiredView(source, R.id.myvoucher_image_new, "field 'myvoucher_image_new'");
    target.myvoucher_image_new = finder.castView(view, R.id.myvoucher_image_new, "field 'myvoucher_image_new'");
    view = finder.findRequiredView(source, R.id.myvoucher_state_new, "field 'myvoucher_state_new'");
    target.myvoucher_state_new = finder.castView(view, R.id.myvoucher_state_new, "field 'myvoucher_state_new'");
    view = finder.findRequiredView(source, R.id.myvoucher_remainlayout_new, "field 'myvoucher_remainlayout_new'");
    target.myvoucher_remainlayout_new = finder.castView(view, R.id.myvoucher_remainlayout_new, "field 'myvoucher_remainlayout_new'");
    view = finder.findRequiredView(source, R.id.myvoucher_remainmoney_new, "field 'myvoucher_remainmoney_new'");
    target.myvoucher_remainmoney_new = finder.castView(view, R.id.myvoucher_remainmoney_new, "field 'myvoucher_remainmoney_new'");
    view = finder.findRequiredView(source, R.id.myvoucher_time_new, "field 'myvoucher_time_new'");
    target.myvoucher_time_new = finder.castView(view, R.id.myvoucher_time_new, "field 'myvoucher_time_new'");
    view = finder.findRequiredView(source, R.id.myvoucher_name_new, "field 'myvoucher_name_new'");
    target.myvoucher_name_new = finder.castView(view, R.id.myvoucher_name_new, "field 'myvoucher_name_new'");
    // The last three are extras of the new pane: the usable-station text, the tappable text that
    // opens the station list, and the discount-detail label.
    view = finder.findRequiredView(source, R.id.myvoucher_canuse, "field 'myvoucher_canuse'");
    target.myvoucher_canuse = finder.castView(view, R.id.myvoucher_canuse, "field 'myvoucher_canuse'");
    view = finder.findRequiredView(source, R.id.myvoucher_keyong, "field 'myvoucher_keyong'");
    target.myvoucher_keyong = finder.castView(view, R.id.myvoucher_keyong, "field 'myvoucher_keyong'");
    view = finder.findRequiredView(source, R.id.myvoucher_price_detail, "field 'myvoucher_price_detail'");
    target.myvoucher_price_detail = finder.castView(view, R.id.myvoucher_price_detail, "field 'myvoucher_price_detail'");
  }

  /**
   * Drops every view reference that bind gave the holder, in the same order, so the holder no
   * longer keeps the row views reachable.
   */
  @Override
  public void unbind(T target) {
    target.myvoucher_old = null;
    target.myvoucher_image = null;
    target.myvoucher_number = null;
    target.myvoucher_name = null;
    target.myvoucher_time = null;
    target.myvoucher_price = null;
    target.myvoucher_remainlayout = null;
    target.myvoucher_remainmoney = null;
    target.myvoucher_state = null;
    target.myvoucher_new = null;
    target.myvoucher_price_new = null;
    target.myvoucher_image_new = null;
    target.myvoucher_state_new = null;
    target.myvoucher_remainlayout_new = null;
    target.myvoucher_remainmoney_new = null;
    target.myvoucher_time_new = null;
    target.myvoucher_name_new = null;
    target.myvoucher_canuse = null;
    target.myvoucher_keyong = null;
    target.myvoucher_price_detail = null;
  }
}
