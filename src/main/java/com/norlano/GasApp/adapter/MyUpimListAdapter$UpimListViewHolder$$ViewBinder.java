/*
 * Binds the two text views of a U list row holder to its fields by resource id, failing if either
 * view is absent or not castable, and clears both fields on unbind.
 */
package com.norlano.GasApp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.boshenggasstationapp.R;

public class MyUpimListAdapter$UpimListViewHolder$$ViewBinder<T extends MyUpimListAdapter.UpimListViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.upim_type, "field 'upimType'");
        target.upimType = (TextView) finder.castView(view, R.id.upim_type, "field 'upimType'");
        view = (View) finder.findRequiredView(source, R.id.upim_time, "field 'upimTime'");
        target.upimTime = (TextView) finder.castView(view, R.id.upim_time, "field 'upimTime'");
    }

    /**
     * Reverses bind by dropping both view references, in the same order as bind.
     */
    @Override
    public void unbind(T target) {
        target.upimType = null;
        target.upimTime = null;
    }
}
