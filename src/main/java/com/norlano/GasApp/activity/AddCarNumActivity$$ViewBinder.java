/*
 * Connects the add-vehicle screen's views to its activity. Five views are stored in fields. The
 * prefix text view, both plate-type layouts and the submit button get click listeners that all
 * forward to doOnClick. The two layouts and the button are not stored, so unbind clears only the
 * five fields and leaves the listeners on the views. DebouncingOnClickListener drops clicks that
 * arrive in quick succession, so a double tap on submit does not send the request twice.
 */
package com.norlano.GasApp.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.boshenggasstationapp.R;

public class AddCarNumActivity$$ViewBinder<T extends AddCarNumActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.addcar_et, "field 'addcar_et'");
    target.addcar_et = finder.castView(view, R.id.addcar_et, "field 'addcar_et'");
    // This view is both stored and clickable, so the description names the field and the method.
    view = finder.findRequiredView(source, R.id.tvOptions, "field 'tvOptions' and method 'doOnClick'");
    target.tvOptions = finder.castView(view, R.id.tvOptions, "field 'tvOptions'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.viechle_blue, "field 'blueSelect'");
    target.blueSelect = finder.castView(view, R.id.viechle_blue, "field 'blueSelect'");
    view = finder.findRequiredView(source, R.id.viechle_yellow, "field 'yellowSelect'");
    target.yellowSelect = finder.castView(view, R.id.viechle_yellow, "field 'yellowSelect'");
    // Only a listener is attached here; the layout itself is never kept in a field.
    view = finder.findRequiredView(source, R.id.viechle_blue_layout, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.viechle_yellow_layout, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.addcarnum_commit, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.selfTitleBar = null;
    target.addcar_et = null;
    target.tvOptions = null;
    target.blueSelect = null;
    target.yellowSelect = null;
  }
}
