/*
 * Binds the scanner screen's title bar, QR view and torch button from the layout into a
 * QRCaptureActivity by view id, failing if any view is absent. The torch button also gets a click
 * listener that forwards to the activity's doOnClick. unbind clears the same three fields.
 */
package com.norlano.GasApp.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlano.GasApp.view.TitleBarView;
import com.norlano.GasApp.view.zbar.core.QRCodeView;
import com.example.boshenggasstationapp.R;

public class QRCaptureActivity$$ViewBinder<T extends com.norlano.GasApp.activity.QRCaptureActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = (TitleBarView) finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = (View) finder.findRequiredView(source, R.id.zbarview, "field 'mQRCodeView'");
    target.mQRCodeView = (QRCodeView) finder.castView(view, R.id.zbarview, "field 'mQRCodeView'");
    // The description string names both the field and the click method, so an error for a missing
    // btn_torch view points at both.
    view = (View) finder.findRequiredView(source, R.id.btn_torch, "field 'btn_torch' and method 'doOnClick'");
    target.btn_torch = (ImageView) finder.castView(view, R.id.btn_torch, "field 'btn_torch'");
    // The debouncing listener drops rapid repeat taps, so quick double presses do not toggle the
    // torch twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's view references once binding ends.
    target.selfTitleBar = null;
    target.mQRCodeView = null;
    target.btn_torch = null;
  }
}
