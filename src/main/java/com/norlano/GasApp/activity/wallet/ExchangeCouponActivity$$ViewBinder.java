/*
 * Binds the exchange-coupon screen's title bar, code input and input container to the activity's
 * fields, and sends exchange-button clicks to doExChange. unbind clears only the three fields and
 * leaves the button's click listener in place.
 */
package com.norlano.GasApp.activity.wallet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.boshenggasstationapp.R;

public class ExchangeCouponActivity$$ViewBinder<T extends ExchangeCouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks the id, and the quoted text names the field in
    // that error, so a layout change that drops one of these ids fails at bind time.
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.excoupon_code_input, "field 'inputCode'");
    target.inputCode = finder.castView(view, R.id.excoupon_code_input, "field 'inputCode'");
    view = finder.findRequiredView(source, R.id.excoupon_code_input_ll, "field 'excoupon_code_input_ll'");
    target.excoupon_code_input_ll = finder.castView(view, R.id.excoupon_code_input_ll, "field 'excoupon_code_input_ll'");
    view = finder.findRequiredView(source, R.id.excoupon_code_btn, "method 'doExChange'");
    // The debouncing listener drops a second click that arrives before the first one is handled,
    // so a fast double tap sends one exchange request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doExChange(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.selfTitleBar = null;
    target.inputCode = null;
    target.excoupon_code_input_ll = null;
  }
}
