/*
 * Wires the question-answer screen's six view fields by looking each view up by id and casting it.
 * It also sends clicks on the useful icon and the share view through debouncing listeners to the
 * screen's doOnClick. bind fills everything, and unbind clears the fields again.
 */
package com.norlano.GasApp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlano.GasApp.view.FrameWebView;
import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;

public class QAnswerActivity$$ViewBinder<T extends QAnswerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from the inflated layout, so a layout
        // missing any of these views fails at bind time instead of with a later null field.
        view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
        target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
        view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
        target.loadLayout = finder.castView(view, R.id.load_layout, "field 'loadLayout'");
        view = finder.findRequiredView(source, R.id.qanswer_title, "field 'title'");
        target.title = finder.castView(view, R.id.qanswer_title, "field 'title'");
        view = finder.findRequiredView(source, R.id.qanswer_webview, "field 'webView'");
        target.webView = finder.castView(view, R.id.qanswer_webview, "field 'webView'");
        // This view both fills a field and receives a click listener, so its lookup description
        // names both the field and the method.
        view = finder.findRequiredView(source, R.id.qanswer_useful_img, "field 'usefulImg' and method 'doOnClick'");
        target.usefulImg = finder.castView(view, R.id.qanswer_useful_img, "field 'usefulImg'");
        // DebouncingOnClickListener drops rapid repeat clicks before they reach doClick, so a
        // double tap here reaches doOnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.doOnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.qanswer_useful_tv, "field 'usefulTv'");
        target.usefulTv = finder.castView(view, R.id.qanswer_useful_tv, "field 'usefulTv'");
        // The share view is looked up only to attach its listener; no field keeps it, so unbind
        // has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.qanswer_share, "method 'doOnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.doOnClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners stay attached to the views themselves.
        target.selfTitleBar = null;
        target.loadLayout = null;
        target.title = null;
        target.webView = null;
        target.usefulImg = null;
        target.usefulTv = null;
    }
}
