/*
 * Connects RegisterActivity's layout to the activity. bind looks up each view by id in source,
 * stores the three input fields, the title text and the resend button in the target's fields, and
 * sends clicks on five views to the one doOnClick handler, which tells them apart by view id.
 * unbind clears only the stored fields and leaves the click listeners on the views.
 */
package com.norlano.GasApp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.boshenggasstationapp.R;

public class RegisterActivity$$ViewBinder<T extends com.norlano.GasApp.activity.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field or method
    // in that error, so a layout that lacks any of these ids stops binding here.
    view = finder.findRequiredView(source, R.id.resiter_tv, "field 'registerTv'");
    target.registerTv = finder.castView(view, R.id.resiter_tv, "field 'registerTv'");
    view = finder.findRequiredView(source, R.id.register_phone, "field 'et_phonenum'");
    target.et_phonenum = finder.castView(view, R.id.register_phone, "field 'et_phonenum'");
    view = finder.findRequiredView(source, R.id.register_vcode, "field 'et_verifycode'");
    target.et_verifycode = finder.castView(view, R.id.register_vcode, "field 'et_verifycode'");
    view = finder.findRequiredView(source, R.id.register_psd, "field 'et_registerpsd'");
    target.et_registerpsd = finder.castView(view, R.id.register_psd, "field 'et_registerpsd'");
    view = finder.findRequiredView(source, R.id.register_sendvcode, "field 'reSend' and method 'doOnClick'");
    target.reSend = finder.castView(view, R.id.register_sendvcode, "field 'reSend'");
    // The debouncing listener lets one click through and drops any click that comes before that
    // one has been handled, so a quick double tap runs doOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    // The back, register, voice-call and agreement views only get listeners. The activity keeps no
    // field for them, so unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.register_back, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_btn, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_unreceive_layout, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_agreement, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the five fields that bind assigned are set to null here. The listeners added in bind
    // stay on their views.
    target.registerTv = null;
    target.et_phonenum = null;
    target.et_verifycode = null;
    target.et_registerpsd = null;
    target.reSend = null;
  }
}
