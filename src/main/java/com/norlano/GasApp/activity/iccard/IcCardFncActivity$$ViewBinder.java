/*
 * Connects IcCardFncActivity to its layout: bind resolves five required views by id into the
 * target's fields and registers a debouncing click listener on each of four entry rows. All four
 * listeners forward to the same target.doOnClick, which tells them apart by view id, so a new row
 * needs both a listener here and a case there. unbind clears the five field references.
 */
package com.norlano.GasApp.activity.iccard;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.boshenggasstationapp.R;

public class IcCardFncActivity$$ViewBinder<T extends IcCardFncActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.icfnc_no_tv, "field 'icfncNoTv'");
    target.icfncNoTv = finder.castView(view, R.id.icfnc_no_tv, "field 'icfncNoTv'");
    view = finder.findRequiredView(source, R.id.icfnc_banlance_tv, "field 'icfncBanlanceTv'");
    target.icfncBanlanceTv = finder.castView(view, R.id.icfnc_banlance_tv, "field 'icfncBanlanceTv'");
    view = finder.findRequiredView(source, R.id.icfnc_loss_tv, "field 'icfncLossTv'");
    target.icfncLossTv = finder.castView(view, R.id.icfnc_loss_tv, "field 'icfncLossTv'");
    // load_layout is the LoadingLayout that the activity switches between its loading and content
    // states during the first fetch.
    view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.load_layout, "field 'loadLayout'");
    // From here on the views are only looked up to receive listeners; none of them is stored in a
    // field.
    view = finder.findRequiredView(source, R.id.icfnc_incharge_layout, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.icfnc_exchange_layout, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.icfnc_restpsd_layout, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.icfnc_loss_layout, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.doOnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the stored fields are reset; the listeners on the four rows are left in place.
    target.selfTitleBar = null;
    target.icfncNoTv = null;
    target.icfncBanlanceTv = null;
    target.icfncLossTv = null;
    target.loadLayout = null;
  }
}
