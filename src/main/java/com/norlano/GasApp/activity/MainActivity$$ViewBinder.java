/*
 * Butter Knife view binder for MainActivity. bind looks up each required view in the source by id,
 * casts it and stores it in the matching activity field, and attaches a debouncing click listener
 * to the add-gas image that forwards to doOnClick. unbind nulls those fields so the activity no
 * longer holds references to the views.
 */
package com.norlano.GasApp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.boshenggasstationapp.R;

public class MainActivity$$ViewBinder<T extends com.norlano.GasApp.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field in the error that is raised when the layout has no
    // view with this id.
    view = finder.findRequiredView(source, R.id.main_bottom_home, "field 'mainBottomHome'");
    target.mainBottomHome = finder.castView(view, R.id.main_bottom_home, "field 'mainBottomHome'");
    view = finder.findRequiredView(source, R.id.main_bottom_try, "field 'mainBottomTry'");
    target.mainBottomTry = finder.castView(view, R.id.main_bottom_try, "field 'mainBottomTry'");
    view = finder.findRequiredView(source, R.id.main_bottom_life, "field 'mainBottomLife'");
    target.mainBottomLife = finder.castView(view, R.id.main_bottom_life, "field 'mainBottomLife'");
    view = finder.findRequiredView(source, R.id.main_bottom_self, "field 'mainBottomSelf'");
    target.mainBottomSelf = finder.castView(view, R.id.main_bottom_self, "field 'mainBottomSelf'");
    view = finder.findRequiredView(source, R.id.main_bottom_group, "field 'mainBottomGroup'");
    target.mainBottomGroup = finder.castView(view, R.id.main_bottom_group, "field 'mainBottomGroup'");
    // One lookup serves both the field assignment and the click listener, so the description names
    // both targets.
    view = finder.findRequiredView(source, R.id.main_addgas, "field 'main_addgas' and method 'doOnClick'");
    target.main_addgas = finder.castView(view, R.id.main_addgas, "field 'main_addgas'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // DebouncingOnClickListener drops a click that arrives right after another one, then
          // hands the click to the activity's handler.
          target.doOnClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener set in bind stays on the view.
    target.mainBottomHome = null;
    target.mainBottomTry = null;
    target.mainBottomLife = null;
    target.mainBottomSelf = null;
    target.mainBottomGroup = null;
    target.main_addgas = null;
  }
}
