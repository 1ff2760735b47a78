/*
 * Connects the pay-card screen's views to the activity's fields and click handler, and clears
 * those fields again. bind looks up five views by id, stores four of them in fields, and routes
 * taps on three of them to doOnClick through debounced listeners. unbind drops the field
 * references.
 */
package com.norlano.GasApp.activity.paybind;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.boshenggasstationapp.R;

public class PayCardActivity$$ViewBinder<T extends PayCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.card_pay_phone, "field 'payPhone'");
    target.payPhone = finder.castView(view, R.id.card_pay_phone, "field 'payPhone'");
    view = finder.findRequiredView(source, R.id.card_pay_code, "field 'payCode'");
    target.payCode = finder.castView(view, R.id.card_pay_code, "field 'payCode'");
    // The send button is both stored as a field and given a click listener, so the lookup
    // description names both. ButterKnife puts that description in the error message when a
    // required view is missing from the layout.
    view = finder.findRequiredView(source, R.id.card_pay_send, "field 'paysend' and method 'doOnClick'");
    target.paysend = finder.castView(view, R.id.card_pay_send, "field 'paysend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.card_pay_btn, "field 'payBtn' and method 'doOnClick'");
    target.payBtn = finder.castView(view, R.id.card_pay_btn, "field 'payBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    // The tips view gets a listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.card_pay_tips, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
  }

  /**
   * Clears only the five fields set in bind. The click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.selfTitleBar = null;
    target.payPhone = null;
    target.payCode = null;
    target.paysend = null;
    target.payBtn = null;
  }
}
