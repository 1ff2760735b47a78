/*
 * Looks up the view with id pre_pager in the given source when binding, failing if it is absent,
 * and casts it into the activity's prePager field. Unbinding sets that field back to null so the
 * activity no longer holds the view.
 */
package com.norlano.GasApp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.norlano.GasApp.view.PinchImageViewPager;
import com.example.boshenggasstationapp.R;

public class ImgPreviewActivity$$ViewBinder<T extends ImgPreviewActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pre_pager, "field 'prePager'");
        target.prePager = finder.castView(view, R.id.pre_pager, "field 'prePager'");
    }

    @Override
    public void unbind(final T target) {
        target.prePager = null;
    }
}
