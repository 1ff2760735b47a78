/*
 * Looks up the selfTitleBar and webView views from the source when binding, failing if either is
 * missing, and casts them into the activity's selfTitleBar and frameWebView fields. Unbinding
 * nulls both fields so the activity no longer references those views.
 */
package com.norlano.GasApp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.norlano.GasApp.view.FrameWebView;
import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;

public class LifeWebActivity$$ViewBinder<T extends LifeWebActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
        target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
        view = finder.findRequiredView(source, R.id.webView, "field 'frameWebView'");
        target.frameWebView = finder.castView(view, R.id.webView, "field 'frameWebView'");
    }

    @Override
    public void unbind(final T target) {
        target.selfTitleBar = null;
        target.frameWebView = null;
    }
}
