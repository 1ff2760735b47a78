/*
 * Connects a MyShareCodeActivity instance to the views of its layout. bind looks up four views by
 * id, casts them into the activity's title bar and three text fields, and gives four views click
 * listeners that all call the same doOnClick. unbind clears only those four fields. The listeners
 * stay on the views. bind must run after the activity's layout is set, because findRequiredView
 * fails when an id is absent.
 */
package com.norlano.GasApp.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;

public class MyShareCodeActivity$$ViewBinder<T extends MyShareCodeActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
        target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
        view = finder.findRequiredView(source, R.id.share_code, "field 'share_code'");
        target.share_code = finder.castView(view, R.id.share_code, "field 'share_code'");
        // The share_code_content view is looked up once and used twice: it is stored in
        // share_content and it also gets a click listener. That is why the description names both
        // the field and the method.
        view = finder.findRequiredView(source, R.id.share_code_content, "field 'share_content' and method 'doOnClick'");
        target.share_content = finder.castView(view, R.id.share_code_content, "field 'share_content'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.doOnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.share_code_tips, "field 'share_tips'");
        target.share_tips = finder.castView(view, R.id.share_code_tips, "field 'share_tips'");
        // The two share buttons and the accept button are not kept in fields. Only their listeners
        // are attached, so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.upin_share_wechart, "method 'doOnClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.doOnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.upin_share_wecmoment, "method 'doOnClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.doOnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.share_accept, "method 'doOnClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.doOnClick(p0);
            }
        });
    }

    /**
     * Only the field references are released here. The click listeners set in bind remain on their
     * views.
     */
    @Override public void unbind(T target) {
        target.selfTitleBar = null;
        target.share_code = null;
        target.share_content = null;
        target.share_tips = null;
    }
}
