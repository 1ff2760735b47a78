/*
 * Fills DrawerAdapter.DrawerHolder's six view fields from a drawer row by resource id, failing
 * with a message naming the field if any id is missing, and nulls the same six fields in unbind.
 */
package com.norlano.GasApp.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.example.boshenggasstationapp.R;

public class DrawerAdapter$DrawerHolder$$ViewBinder<T extends DrawerAdapter.DrawerHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.drawer_item_divider, "field 'divider'");
    target.divider = finder.castView(view, R.id.drawer_item_divider, "field 'divider'");
    view = finder.findRequiredView(source, R.id.drawer_item_img, "field 'img'");
    target.img = finder.castView(view, R.id.drawer_item_img, "field 'img'");
    view = finder.findRequiredView(source, R.id.drawer_item_title, "field 'title'");
    target.title = finder.castView(view, R.id.drawer_item_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.drawer_item_tips, "field 'tips'");
    target.tips = finder.castView(view, R.id.drawer_item_tips, "field 'tips'");
    // castView's result is assigned to the WaterDrop field msgCount, so the view at
    // drawer_item_msgcount must be a WaterDrop or the cast fails at bind time.
    view = finder.findRequiredView(source, R.id.drawer_item_msgcount, "field 'msgCount'");
    target.msgCount = finder.castView(view, R.id.drawer_item_msgcount, "field 'msgCount'");
    view = finder.findRequiredView(source, R.id.drawer_item_line, "field 'line'");
    target.line = finder.castView(view, R.id.drawer_item_line, "field 'line'");
  }

  /**
   * Drops the holder's references to the row views, mirroring bind field for field.
   */
  @Override public void unbind(T target) {
    target.divider = null;
    target.img = null;
    target.title = null;
    target.tips = null;
    target.msgCount = null;
    target.line = null;
  }
}
