/*
 * Connects the activity's bound fields and its single click handler to views in the inflated
 * layout, following ButterKnife's ViewBinder contract. bind looks up each id through the Finder,
 * which reports a missing view using the quoted description, casts it to the field's type and
 * stores it on the target; unbind clears those fields again.
 */
package com.norlano.GasApp.activity.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;

public class CardBindPayActivity$$ViewBinder<T extends CardBindPayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * All three clickable views route to the same doOnClick, which tells them apart by view id;
   * DebouncingOnClickListener is ButterKnife's guard against rapid repeated clicks firing twice.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = (TitleBarView) finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.card_pay_phone, "field 'payPhone'");
    target.payPhone = (TextView) finder.castView(view, R.id.card_pay_phone, "field 'payPhone'");
    view = finder.findRequiredView(source, R.id.card_pay_code, "field 'payCode'");
    target.payCode = (EditText) finder.castView(view, R.id.card_pay_code, "field 'payCode'");
    view = finder.findRequiredView(source, R.id.card_pay_send, "field 'paysend' and method 'doOnClick'");
    target.paysend = (Button) finder.castView(view, R.id.card_pay_send, "field 'paysend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.card_pay_btn, "field 'payBtn' and method 'doOnClick'");
    target.payBtn = (Button) finder.castView(view, R.id.card_pay_btn, "field 'payBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    // The tips view gets a click handler but no field, so it is only looked up and never stored on
    // the target.
    view = finder.findRequiredView(source, R.id.card_pay_tips, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
  }

  /**
   * Only the five stored fields are cleared here; the click listeners set in bind stay attached to
   * their views.
   */
  @Override public void unbind(T target) {
    target.selfTitleBar = null;
    target.payPhone = null;
    target.payCode = null;
    target.paysend = null;
    target.payBtn = null;
  }
}
