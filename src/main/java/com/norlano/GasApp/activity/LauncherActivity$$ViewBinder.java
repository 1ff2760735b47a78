/*
 * Binds the six launcher-screen views from the inflated layout into the activity's fields. Clicks
 * on the ad image and on the skip button go to its doOnClick handler through debounced listeners.
 * bind has to run before any of these fields are read, and unbind must come only after that.
 */
package com.norlano.GasApp.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.boshenggasstationapp.R;

@SuppressWarnings("uncheck")
public class LauncherActivity$$ViewBinder<T extends com.norlano.GasApp.activity.LauncherActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the view tree, so every id bound here must
    // exist in activity_launcher; the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.splash_ad, "field 'adImg' and method 'doOnClick'");
    target.adImg = finder.castView(view, R.id.splash_ad, "field 'adImg'");
    // The debouncing listener filters rapid repeat clicks, so a double tap on the ad or skip
    // button does not run doOnClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.splash_space, "field 'splashSpace'");
    target.splashSpace = finder.castView(view, R.id.splash_space, "field 'splashSpace'");
    view = finder.findRequiredView(source, R.id.splash_pass, "field 'adPass' and method 'doOnClick'");
    target.adPass = finder.castView(view, R.id.splash_pass, "field 'adPass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.splash_bg, "field 'adBg'");
    target.adBg = finder.castView(view, R.id.splash_bg, "field 'adBg'");
    view = finder.findRequiredView(source, R.id.splash_logo, "field 'adLogo'");
    target.adLogo = finder.castView(view, R.id.splash_logo, "field 'adLogo'");
    view = finder.findRequiredView(source, R.id.splash_symbol, "field 'adBol'");
    target.adBol = finder.castView(view, R.id.splash_symbol, "field 'adBol'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.adImg = null;
    target.splashSpace = null;
    target.adPass = null;
    target.adBg = null;
    target.adLogo = null;
    target.adBol = null;
  }
}
