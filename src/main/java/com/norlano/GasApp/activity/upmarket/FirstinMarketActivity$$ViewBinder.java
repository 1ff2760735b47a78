/*
 * Stores the scroll view in scrollView and makes a tap on the first_img view call the activity's
 * doClick. unbind clears scrollView only, since that is the single field bind fills.
 */
package com.norlano.GasApp.activity.upmarket;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlano.GasApp.view.BottomScrollView;
import com.example.boshenggasstationapp.R;

public class FirstinMarketActivity$$ViewBinder<T extends FirstinMarketActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.first_scroll, "field 'scrollView'");
        target. scrollView = finder.castView(view, R.id.first_scroll, "field 'scrollView'");
        // The image is not kept in a field; it is looked up only to attach the click listener.
        view = finder.findRequiredView(source, R.id.first_img, "method 'doClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.doClick(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target. scrollView = null;
    }
}
