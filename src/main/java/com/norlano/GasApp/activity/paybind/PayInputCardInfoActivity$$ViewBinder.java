/*
 * Connects the card-entry screen's views to its fields and click handler. bind looks up each view
 * by id in the given source, casts it and stores it on the target activity. Six clickable views
 * get a listener that forwards to the target's single doOnClick method. unbind clears every field
 * that bind set so the activity stops holding its views, but it leaves the listeners on the views.
 */
package com.norlano.GasApp.activity.paybind;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.boshenggasstationapp.R;

public class PayInputCardInfoActivity$$ViewBinder<T extends PayInputCardInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each step overwrites it before the next use.
    View view;
    // findRequiredView fails with an exception if the id is absent from the layout, so a layout
    // missing any of these ids breaks the screen at bind time rather than later with a null field.
    // The quoted text only names the field in that error.
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.cdinfo_pay_money, "field 'paymoney'");
    target.paymoney = finder.castView(view, R.id.cdinfo_pay_money, "field 'paymoney'");
    view = finder.findRequiredView(source, R.id.cdinfo_bank_type, "field 'bankType'");
    target.bankType = finder.castView(view, R.id.cdinfo_bank_type, "field 'bankType'");
    view = finder.findRequiredView(source, R.id.cdinfo_card_num, "field 'bankNum'");
    target.bankNum = finder.castView(view, R.id.cdinfo_card_num, "field 'bankNum'");
    view = finder.findRequiredView(source, R.id.cdinfo_credit_layout, "field 'creditLayout'");
    target.creditLayout = finder.castView(view, R.id.cdinfo_credit_layout, "field 'creditLayout'");
    view = finder.findRequiredView(source, R.id.cdinfo_valid_input, "field 'validNum'");
    target.validNum = finder.castView(view, R.id.cdinfo_valid_input, "field 'validNum'");
    view = finder.findRequiredView(source, R.id.cdinfo_cvv2_input, "field 'cvv2Num'");
    target.cvv2Num = finder.castView(view, R.id.cdinfo_cvv2_input, "field 'cvv2Num'");
    view = finder.findRequiredView(source, R.id.cdinfo_name_input, "field 'name'");
    target.name = finder.castView(view, R.id.cdinfo_name_input, "field 'name'");
    view = finder.findRequiredView(source, R.id.cdinfo_idnum_input, "field 'idNum'");
    target.idNum = finder.castView(view, R.id.cdinfo_idnum_input, "field 'idNum'");
    view = finder.findRequiredView(source, R.id.cdinfo_phone_input, "field 'phoneNum'");
    target.phoneNum = finder.castView(view, R.id.cdinfo_phone_input, "field 'phoneNum'");
    view = finder.findRequiredView(source, R.id.cdinfo_check_box, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.cdinfo_check_box, "field 'checkBox'");
    // This view is both stored in a field and given a click listener, so its description names
    // both.
    view = finder.findRequiredView(source, R.id.cdinfo_agreement_tv, "field 'agreementTv' and method 'doOnClick'");
    target.agreementTv = finder.castView(view, R.id.cdinfo_agreement_tv, "field 'agreementTv'");
    // The debouncing listener drops rapid repeat clicks, so a quick double tap reaches doOnClick
    // once. Every clickable view here routes to the same method, which tells them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cdinfo_bank_next, "field 'nextStep' and method 'doOnClick'");
    target.nextStep = finder.castView(view, R.id.cdinfo_bank_next, "field 'nextStep'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    // The four tip views have no field, so they are looked up only to attach a click listener.
    view = finder.findRequiredView(source, R.id.cdinfo_valid_tip, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cdinfo_cvv2_tip, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cdinfo_name_tip, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cdinfo_phone_tip, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
  }

  /**
   * Nulls the thirteen fields that bind filled. The click listeners are not removed, so the views
   * still hold references to the target through them.
   */
  @Override
  public void unbind(T target) {
    target.selfTitleBar = null;
    target.paymoney = null;
    target.bankType = null;
    target.bankNum = null;
    target.creditLayout = null;
    target.validNum = null;
    target.cvv2Num = null;
    target.name = null;
    target.idNum = null;
    target.phoneNum = null;
    target.checkBox = null;
    target.agreementTv = null;
    target.nextStep = null;
  }
}
