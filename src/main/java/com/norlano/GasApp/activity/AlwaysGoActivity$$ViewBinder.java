/*
 * Connects AlwaysGoActivity's title bar and its two station-name text views to their fields, and
 * routes clicks on the home and company rows to doOnClick. Each lookup fails if its id is missing
 * from source, and the listeners are debounced, so a burst of quick taps triggers one call.
 */
package com.norlano.GasApp.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;

public class AlwaysGoActivity$$ViewBinder<T extends AlwaysGoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.alwaysgo_home_title, "field 'alwaysgoHomeTitle'");
    target.alwaysgoHomeTitle = finder.castView(view, R.id.alwaysgo_home_title, "field 'alwaysgoHomeTitle'");
    view = finder.findRequiredView(source, R.id.alwaysgo_company_title, "field 'alwaysgoCompanyTitle'");
    target.alwaysgoCompanyTitle = finder.castView(view, R.id.alwaysgo_company_title, "field 'alwaysgoCompanyTitle'");
    view = finder.findRequiredView(source, R.id.alwaysgo_home_ll, "method 'doOnClick'");
    // Both rows share one handler, which tells them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.alwaysgo_company_ll, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doOnClick(p0);
      }
    });
  }

  /**
   * Clears only the three view fields; the click listeners stay set on their views.
   */
  @Override public void unbind(T target) {
    target.selfTitleBar = null;
    target.alwaysgoHomeTitle = null;
    target.alwaysgoCompanyTitle = null;
  }
}
