/*
 * Binds the views of UmarketDetailActivity's layout to that activity's fields and attaches the
 * commit button's click handler, in the form ButterKnife.bind expects. bind looks up each id in
 * source through the finder, casts the view to the field's declared type and stores it on the
 * target. unbind later drops those field references so the target no longer holds its views.
 */
package com.norlano.GasApp.activity.upmarket;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlano.GasApp.view.FrameWebView;
import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;

public class UmarketDetailActivity$$ViewBinder<T extends UmarketDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each required lookup fails with the quoted description if the id is absent from source, so a
     * layout missing any of these ids stops binding at the first one. castView then checks the
     * found view against the type of the target field it is assigned to.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
        target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
        view = finder.findRequiredView(source, R.id.load_layout, "field 'loadingLayout'");
        target.loadingLayout = finder.castView(view, R.id.load_layout, "field 'loadingLayout'");
        view = finder.findRequiredView(source, R.id.umarketdetail_webview, "field 'webView'");
        target.webView = finder.castView(view, R.id.umarketdetail_webview, "field 'webView'");
        view = finder.findRequiredView(source, R.id.umarketdetail_money, "field 'umarketdetail_money'");
        target.umarketdetail_money = finder.castView(view, R.id.umarketdetail_money, "field 'umarketdetail_money'");
        view = finder.findRequiredView(source, R.id.umarketdetail_company, "field 'umarketdetail_company'");
        target.umarketdetail_company = finder.castView(view, R.id.umarketdetail_company, "field 'umarketdetail_company'");
        view = finder.findRequiredView(source, R.id.umarketdetail_value, "field 'umarketdetail_value'");
        target.umarketdetail_value = finder.castView(view, R.id.umarketdetail_value, "field 'umarketdetail_value'");
        view = finder.findRequiredView(source, R.id.exchangeCommodity_left, "field 'exchangeCommodity_left'");
        target.exchangeCommodity_left = finder.castView(view, R.id.exchangeCommodity_left, "field 'exchangeCommodity_left'");
        view = finder.findRequiredView(source, R.id.umarketdetail_ll_youhuiquan, "field 'umarketdetail_ll_youhuiquan'");
        target.umarketdetail_ll_youhuiquan = finder.castView(view, R.id.umarketdetail_ll_youhuiquan, "field 'umarketdetail_ll_youhuiquan'");
        view = finder.findRequiredView(source, R.id.umarketdetail_ll_shangpin, "field 'umarketdetail_ll_shangpin'");
        target.umarketdetail_ll_shangpin = finder.castView(view, R.id.umarketdetail_ll_shangpin, "field 'umarketdetail_ll_shangpin'");
        view = finder.findRequiredView(source, R.id.umarketdetail_image, "field 'umarketdetail_image'");
        target.umarketdetail_image = finder.castView(view, R.id.umarketdetail_image, "field 'umarketdetail_image'");
        // The commit button is not stored in a field; it is only located and given a listener.
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession and
        // forwards the clicked view to clickCommit.
        view = finder.findRequiredView(source, R.id.exchangeCommodity_commit, "method 'clickCommit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clickCommit(p0);
            }
        });
    }

    /**
     * Clears all ten bound fields. The listener that bind set on the commit button stays attached
     * to that view.
     */
    @Override public void unbind(T target) {
        target.selfTitleBar = null;
        target.loadingLayout = null;
        target.webView = null;
        target.umarketdetail_money = null;
        target.umarketdetail_company = null;
        target.umarketdetail_value = null;
        target.exchangeCommodity_left = null;
        target.umarketdetail_ll_youhuiquan = null;
        target.umarketdetail_ll_shangpin = null;
        target.umarketdetail_image = null;
    }
}
