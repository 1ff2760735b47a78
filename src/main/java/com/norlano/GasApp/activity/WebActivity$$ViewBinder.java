/*
 * Attaches the title bar and the FrameWebView (layout id webView) to a WebActivity's fields by id,
 * failing in findRequiredView if either view is missing. unbind nulls both fields so the activity
 * no longer references those views.
 */
package com.norlano.GasApp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.norlano.GasApp.view.FrameWebView;
import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;

public class WebActivity$$ViewBinder<T extends WebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = (TitleBarView) finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.webView, "field 'frameWebView'");
    target.frameWebView = (FrameWebView) finder.castView(view, R.id.webView, "field 'frameWebView'");
  }

  @Override public void unbind(T target) {
    target.selfTitleBar = null;
    target.frameWebView = null;
  }
}
