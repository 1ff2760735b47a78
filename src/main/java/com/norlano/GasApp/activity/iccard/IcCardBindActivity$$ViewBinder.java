/*
 * Connects IcCardBindActivity to its layout: bind looks up each required view by id, casts it into
 * the matching field of the target, and gives the bind button a debouncing click listener that
 * forwards to target.doOnClick. unbind clears the five view fields again, so the activity can only
 * use them between the two calls.
 */
package com.norlano.GasApp.activity.iccard;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.boshenggasstationapp.R;

public class IcCardBindActivity$$ViewBinder<T extends IcCardBindActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // layout, so a layout missing any of these views stops binding.
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.iccard_input_no, "field 'iccardInputNo'");
    target.iccardInputNo = finder.castView(view, R.id.iccard_input_no, "field 'iccardInputNo'");
    view = finder.findRequiredView(source, R.id.iccard_input_psd, "field 'iccardInputPsd'");
    target.iccardInputPsd = finder.castView(view, R.id.iccard_input_psd, "field 'iccardInputPsd'");
    view = finder.findRequiredView(source, R.id.iccard_input_notv, "field 'iccardInputNotv'");
    target.iccardInputNotv = finder.castView(view, R.id.iccard_input_notv, "field 'iccardInputNotv'");
    view = finder.findRequiredView(source, R.id.iccard_input_tv, "field 'iccardInputTv'");
    target.iccardInputTv = finder.castView(view, R.id.iccard_input_tv, "field 'iccardInputTv'");
    view = finder.findRequiredView(source, R.id.iccard_bind, "method 'doOnClick'");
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
    // Only the field references are cleared; the click listener set in bind stays on the button.
    target.selfTitleBar = null;
    target.iccardInputNo = null;
    target.iccardInputPsd = null;
    target.iccardInputNotv = null;
    target.iccardInputTv = null;
  }
}
