/*
 * Connects a SetPasswordActivity's views and clicks. bind casts the title text and the two
 * password inputs into the target's fields. It also gives the back view and the confirm button
 * click listeners that both forward to target.doOnClick, which tells them apart by view id. unbind
 * clears only the three view fields and leaves the listeners attached to their views.
 */
package com.norlano.GasApp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.boshenggasstationapp.R;

public class SetPasswordActivity$$ViewBinder<T extends SetPasswordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.setpsd_title, "field 'setpsdTv'");
        target.setpsdTv = finder.castView(view, R.id.setpsd_title, "field 'setpsdTv'");
        view = finder.findRequiredView(source, R.id.set_login_psd, "field 'et_setpsd'");
        target.et_setpsd = finder.castView(view, R.id.set_login_psd, "field 'et_setpsd'");
        view = finder.findRequiredView(source, R.id.comfirm_login_psd, "field 'et_comfirmpsd'");
        target.et_comfirmpsd = finder.castView(view, R.id.comfirm_login_psd, "field 'et_comfirmpsd'");
        // This view is looked up only to attach a listener, so no field receives it.
        view = finder.findRequiredView(source, R.id.setpsd__back, "method 'doOnClick'");
        // DebouncingOnClickListener is ButterKnife's listener that drops rapid repeat clicks
        // before calling doClick, so a double tap does not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doOnClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.setpsd_btn, "method 'doOnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doOnClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.setpsdTv = null;
        target.et_setpsd = null;
        target.et_comfirmpsd = null;
    }
}
