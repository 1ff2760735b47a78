/*
 * Connects a LoginActivity's views to its fields and its click handler through ButterKnife's
 * Finder. bind looks up each required view by id in the source, then casts and stores it in the
 * matching field on the target. For each clickable id it installs a DebouncingOnClickListener that
 * forwards to target.doOnClick. In all, eight fields get a view, seven ids get a listener, and
 * four of those ids (back, register, login and the unreceived-code layout) are wired for clicks
 * only; bind must run before the activity reads any of those fields, which stay null until then.
 */
package com.norlano.GasApp.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.boshenggasstationapp.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is absent from the layout, so a
    // renamed or removed view breaks binding when the screen opens instead of causing a null field
    // later.
    view = finder.findRequiredView(source, R.id.login_fastlogin, "field 'login_fastlogin' and method 'doOnClick'");
    target.login_fastlogin = finder.castView(view, R.id.login_fastlogin, "field 'login_fastlogin'");
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a fast double tap reaches doOnClick once; every listener here funnels into that one method,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_psdlogin, "field 'login_psdlogin' and method 'doOnClick'");
    target.login_psdlogin = finder.castView(view, R.id.login_psdlogin, "field 'login_psdlogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_phone, "field 'et_phonenum'");
    target.et_phonenum = finder.castView(view, R.id.login_phone, "field 'et_phonenum'");
    view = finder.findRequiredView(source, R.id.login_vcode_layout, "field 'vcode_layout'");
    target.vcode_layout = finder.castView(view, R.id.login_vcode_layout, "field 'vcode_layout'");
    view = finder.findRequiredView(source, R.id.login_vcode, "field 'et_verifycode'");
    target.et_verifycode = finder.castView(view, R.id.login_vcode, "field 'et_verifycode'");
    view = finder.findRequiredView(source, R.id.login_sendvcode, "field 'reSend' and method 'doOnClick'");
    target.reSend = finder.castView(view, R.id.login_sendvcode, "field 'reSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_psd, "field 'et_psd'");
    target.et_psd = finder.castView(view, R.id.login_psd, "field 'et_psd'");
    view = finder.findRequiredView(source, R.id.login_unreceivefot, "field 'login_unreceivefot'");
    target.login_unreceivefot = finder.castView(view, R.id.login_unreceivefot, "field 'login_unreceivefot'");
    // Bound for the click only, so the activity keeps no field for this view and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.login_back, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_btn, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_btn, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_unreceivefot_layout, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
  }

  /**
   * Drops only the eight field references; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.login_fastlogin = null;
    target.login_psdlogin = null;
    target.et_phonenum = null;
    target.vcode_layout = null;
    target.et_verifycode = null;
    target.reSend = null;
    target.et_psd = null;
    target.login_unreceivefot = null;
  }
}
