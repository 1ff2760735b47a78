/*
 * Attaches the pay-password screen's title bar, password input and confirm button to an
 * UpdateSetPsdActivity and routes confirm-button clicks to the target's doOnClick. unbind nulls
 * the three view fields but leaves the click listener on the button.
 */
package com.norlano.GasApp.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlano.GasApp.view.TitleBarView;
import com.norlano.GasApp.view.psdinput.PasswordView;
import com.example.boshenggasstationapp.R;

public class UpdateSetPsdActivity$$ViewBinder<T extends UpdateSetPsdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = (TitleBarView) finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.psd_view, "field 'psdView'");
    target.psdView = (PasswordView) finder.castView(view, R.id.psd_view, "field 'psdView'");
    view = finder.findRequiredView(source, R.id.psd_comfirm, "field 'psdComfirm' and method 'doOnClick'");
    target.psdComfirm = (Button) finder.castView(view, R.id.psd_comfirm, "field 'psdComfirm'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap calls doOnClick once.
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
    target.psdView = null;
    target.psdComfirm = null;
  }
}
