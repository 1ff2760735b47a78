/*
 * Binds four views of an AlwaysGoSettingActivity by id: bind looks up each required view in the
 * source, casts it to the field's declared type and stores it on the target, and unbind nulls the
 * same four fields.
 */
package com.norlano.GasApp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;

public class AlwaysGoSettingActivity$$ViewBinder<T extends com.norlano.GasApp.activity.AlwaysGoSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing from the layout, so
    // each of these fields is non-null once bind returns.
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.alwaysgo_centerimg, "field 'centerImg'");
    target.centerImg = finder.castView(view, R.id.alwaysgo_centerimg, "field 'centerImg'");
    view = finder.findRequiredView(source, R.id.alwaysgo_centertype, "field 'centerType'");
    target.centerType = finder.castView(view, R.id.alwaysgo_centertype, "field 'centerType'");
    view = finder.findRequiredView(source, R.id.alwaysgosetting_lv, "field 'alwaysgosetting_lv'");
    target.alwaysgosetting_lv = finder.castView(view, R.id.alwaysgosetting_lv, "field 'alwaysgosetting_lv'");
  }

  /**
   * Clears every bound reference so the target keeps no views after it is torn down.
   */
  @Override public void unbind(T target) {
    target.selfTitleBar = null;
    target.centerImg = null;
    target.centerType = null;
    target.alwaysgosetting_lv = null;
  }
}
