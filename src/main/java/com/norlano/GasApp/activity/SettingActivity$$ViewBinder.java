/*
 * Connects a SettingActivity instance to its layout. bind looks up the title bar view and stores
 * it in the activity's selfTitleBar field, then attaches click listeners to six more views, each
 * forwarding its click to the matching activity method. unbind clears only the title bar
 * reference, so the listeners stay attached to their views.
 */
package com.norlano.GasApp.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from the source, so
    // every id here must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.mystation_update, "method 'clickUpdate'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap calls
    // clickUpdate only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickUpdate(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_accout, "method 'clickChangeAccout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickChangeAccout(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_logout, "method 'clickLogout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickLogout(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_clearcache, "method 'clearCache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clearCache(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mystation_lay, "method 'clicklay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clicklay(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_userrecall, "method 'clickRecall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickRecall(p0);
      }
    });
  }

  /**
   * Only the field is reset; the click listeners still hold the target until their views are
   * released.
   */
  @Override public void unbind(T target) {
    target.selfTitleBar = null;
  }
}
