/*
 * Binds the map fragment's views when it is set up. Two image buttons are stored in the target's
 * fields, and all six buttons send their clicks to the target's single doOnclick handler, which
 * tells them apart by view id. The debouncing listener drops repeat clicks that arrive too close
 * together. unbind clears only the two stored fields.
 */
package com.norlano.GasApp.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.boshenggasstationapp.R;

public class StationMapFragment$$ViewBinder<T extends StationMapFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing and uses the quoted text to name the
        // field or method in its error, so every id here must exist in the source layout.
        view = finder.findRequiredView(source, R.id.map_all, "field 'mapAll' and method 'doOnclick'");
        target.mapAll = finder.castView(view, R.id.map_all, "field 'mapAll'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doOnclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.map_co, "field 'mapCo' and method 'doOnclick'");
        target.mapCo = finder.castView(view, R.id.map_co, "field 'mapCo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doOnclick(p0);
            }
        });
        // The zoom, location and search buttons only need a click handler, so their views are
        // looked up but not kept on the target.
        view = finder.findRequiredView(source, R.id.map_zoomin, "method 'doOnclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doOnclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.map_zoomout, "method 'doOnclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doOnclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.map_location, "method 'doOnclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doOnclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.map_search, "method 'doOnclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doOnclick(p0);
            }
        });
    }

    /**
     * Only mapAll and mapCo hold view references; the click listeners stay on the views themselves
     * and are not removed here.
     */
    @Override
    public void unbind(T target) {
        target.mapAll = null;
        target.mapCo = null;
    }
}
