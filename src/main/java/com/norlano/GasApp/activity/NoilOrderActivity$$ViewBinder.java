/*
 * Binds the five views of the non-fuel order screen onto the activity's fields and attaches a
 * click handler to the station row. The handler forwards each tap to the activity's doOnclick.
 * unbind clears the field references again, so they are valid only between bind and unbind.
 */
package com.norlano.GasApp.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.TitleBarView;
import com.norlano.GasApp.view.UnscrollListView;
import com.example.boshenggasstationapp.R;

public class NoilOrderActivity$$ViewBinder<T extends NoilOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.noil_loading, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.noil_loading, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.noil_station_tv, "field 'noil_station_tv'");
    target.noil_station_tv = finder.castView(view, R.id.noil_station_tv, "field 'noil_station_tv'");
    view = finder.findRequiredView(source, R.id.noil_lv, "field 'noil_lv'");
    target.noil_lv = finder.castView(view, R.id.noil_lv, "field 'noil_lv'");
    view = finder.findRequiredView(source, R.id.noil_total_tv, "field 'noil_total_tv'");
    target.noil_total_tv = finder.castView(view, R.id.noil_total_tv, "field 'noil_total_tv'");
    // The station row is not stored in any field; it is looked up only so a listener can be
    // attached to it.
    view = finder.findRequiredView(source, R.id.noil_station_layout, "method 'doOnclick'");
    // ButterKnife's debouncing listener drops rapid repeated taps, so a double tap opens the
    // station screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doOnclick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listener stays attached to the station row view.
   */
  @Override public void unbind(T target) {
    target.selfTitleBar = null;
    target.loadLayout = null;
    target.noil_station_tv = null;
    target.noil_lv = null;
    target.noil_total_tv = null;
  }
}
