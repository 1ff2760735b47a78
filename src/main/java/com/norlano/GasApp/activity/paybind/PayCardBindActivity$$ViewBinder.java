/*
 * Wires the views of the bind-card payment screen into the activity once its layout exists. Each
 * view is looked up by id in the given source, cast to its field type and stored on the target.
 * Three of them, the send, confirm and tips views, get click listeners that all forward to the
 * same doOnClick handler, which tells them apart by view id. unbind clears the five stored fields
 * so the activity no longer holds them.
 */
package com.norlano.GasApp.activity.paybind;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.boshenggasstationapp.R;

public class PayCardBindActivity$$ViewBinder<T extends PayCardBindActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.card_pay_phone, "field 'payPhone'");
    target.payPhone = finder.castView(view, R.id.card_pay_phone, "field 'payPhone'");
    view = finder.findRequiredView(source, R.id.card_pay_code, "field 'payCode'");
    target.payCode = finder.castView(view, R.id.card_pay_code, "field 'payCode'");
    // One lookup serves both the field and the click listener, so the same view variable receives
    // setOnClickListener right after the cast.
    view = finder.findRequiredView(source, R.id.card_pay_send, "field 'paysend' and method 'doOnClick'");
    target.paysend = finder.castView(view, R.id.card_pay_send, "field 'paysend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.card_pay_btn, "field 'payBtn' and method 'doOnClick'");
    target.payBtn = finder.castView(view, R.id.card_pay_btn, "field 'payBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doOnClick(p0);
      }
    });
    // The tips view is looked up only to attach its listener. No field keeps it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.card_pay_tips, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doOnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.selfTitleBar = null;
    target.payPhone = null;
    target.payCode = null;
    target.paysend = null;
    target.payBtn = null;
  }
}
