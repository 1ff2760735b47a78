/*
 * Wires the fragment's views to its fields and its address-panel click to its handler. bind looks
 * up each id in source, casts the view to the field's type and assigns it on the target. The
 * quoted description names the field and appears in the error if an id is missing or the type does
 * not match. unbind nulls the same nine fields, so the fragment keeps no view references once its
 * layout is gone.
 */
package com.norlano.GasApp.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.GasApp.view.LoadingLayout;
import com.example.boshenggasstationapp.R;

public class UpimLuckFragment$$ViewBinder<T extends UpimLuckFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the description string when source has no view with this id, so
    // a layout missing any of these ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = (LoadingLayout) finder.castView(view, R.id.load_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = (SwipeToLoadLayout) finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recordLv'");
    target.recordLv = (ListView) finder.castView(view, R.id.swipe_target, "field 'recordLv'");
    view = finder.findRequiredView(source, R.id.upim_noaddress_layout, "field 'upimNoaddressLayout'");
    target.upimNoaddressLayout = (LinearLayout) finder.castView(view, R.id.upim_noaddress_layout, "field 'upimNoaddressLayout'");
    view = finder.findRequiredView(source, R.id.address_name, "field 'addressName'");
    target.addressName = (TextView) finder.castView(view, R.id.address_name, "field 'addressName'");
    view = finder.findRequiredView(source, R.id.address_phone, "field 'addressPhone'");
    target.addressPhone = (TextView) finder.castView(view, R.id.address_phone, "field 'addressPhone'");
    view = finder.findRequiredView(source, R.id.address_detail, "field 'addressDetail'");
    target.addressDetail = (TextView) finder.castView(view, R.id.address_detail, "field 'addressDetail'");
    view = finder.findRequiredView(source, R.id.upim_hasaddress_layout, "field 'upimHasaddressLayout'");
    target.upimHasaddressLayout = (LinearLayout) finder.castView(view, R.id.upim_hasaddress_layout, "field 'upimHasaddressLayout'");
    // This one view fills a field and also carries the click handler, which is why its lookup
    // description names both.
    view = finder.findRequiredView(source, R.id.upim_address_layout, "field 'upimAddressLayout' and method 'doOnClick'");
    target.upimAddressLayout = (LinearLayout) finder.castView(view, R.id.upim_address_layout, "field 'upimAddressLayout'");
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap calls doOnClick once and opens the address screen once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.doOnClick(p0);
        }
      });
  }

  /**
   * Clears exactly the fields assigned in bind. The click listener set above stays on the view
   * itself.
   */
  @Override public void unbind(T target) {
    target.loadLayout = null;
    target.swipeToLoadLayout = null;
    target.recordLv = null;
    target.upimNoaddressLayout = null;
    target.addressName = null;
    target.addressPhone = null;
    target.addressDetail = null;
    target.upimHasaddressLayout = null;
    target.upimAddressLayout = null;
  }
}
