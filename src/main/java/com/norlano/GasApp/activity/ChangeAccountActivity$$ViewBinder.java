/*
 * Connects a ChangeAccountActivity to its inflated layout by filling its four view fields and
 * routing clicks on three views to the one doOnClick handler. bind must run after the layout
 * exists, since every lookup is required and ButterKnife throws if an id is absent; unbind only
 * clears the fields.
 */
package com.norlano.GasApp.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.boshenggasstationapp.R;

public class ChangeAccountActivity$$ViewBinder<T extends ChangeAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.cact_phone, "field 'et_phonenum'");
    target.et_phonenum = finder.castView(view, R.id.cact_phone, "field 'et_phonenum'");
    view = finder.findRequiredView(source, R.id.cact_vcode, "field 'et_verifycode'");
    target.et_verifycode = finder.castView(view, R.id.cact_vcode, "field 'et_verifycode'");
    // One lookup serves the send-code button as both the reSend field and a click source, so the
    // view gets a field and a listener.
    view = finder.findRequiredView(source, R.id.cact_sendvcode, "field 'reSend' and method 'doOnClick'");
    target.reSend = finder.castView(view, R.id.cact_sendvcode, "field 'reSend'");
    // The debouncing listener drops a second click that arrives before the first is handled, so a
    // quick double tap reaches doOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cact_btn, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cact_unreceivefot_layout, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
  }

  /**
   * Only the four fields are cleared; the click listeners set in bind stay attached to their
   * views.
   */
  @Override
  public void unbind(T target) {
    target.selfTitleBar = null;
    target.et_phonenum = null;
    target.et_verifycode = null;
    target.reSend = null;
  }
}
