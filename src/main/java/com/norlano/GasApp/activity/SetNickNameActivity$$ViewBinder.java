/*
 * Connects a SetNickNameActivity's views to its fields. bind finds the title bar and the nickname
 * input in the source and casts them into the target's fields, and unbind nulls those two fields
 * again.
 */
package com.norlano.GasApp.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;

public class SetNickNameActivity$$ViewBinder<T extends SetNickNameActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
        target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
        // The quoted field name is used only in the error text that a missing et_nickname view
        // produces.
        view = finder.findRequiredView(source, R.id.et_nickname, "field 'etNickname'");
        target.etNickname = finder.castView(view, R.id.et_nickname, "field 'etNickname'");
    }

    @Override
    public void unbind(T target) {
        target.selfTitleBar = null;
        target.etNickname = null;
    }
}
