/*
 * Connects GoodsCartActivity to its layout. bind looks up each required view by resource id in the
 * given source, casts it to the field's type and stores it on the target. It then wires three
 * buttons to the target's doOnClick. Each findRequiredView call carries a description naming the
 * field or method, which ButterKnife puts in its error when a view is missing. unbind undoes only
 * the field part, so bind must run before the activity reads any of these fields; onCreate does
 * this right after setContentView.
 */
package com.norlano.GasApp.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.boshenggasstationapp.R;

public class GoodsCartActivity$$ViewBinder<T extends com.norlano.GasApp.activity.GoodsCartActivity>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each find/cast pair fills one field. The view found under that id must be of the field's
    // declared type, or the cast fails.
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.gd_loadlayout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.gd_loadlayout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    // The list view is looked up under swipe_target rather than an id of its own, and is stored as
    // gdLv.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'gdLv'");
    target.gdLv = finder.castView(view, R.id.swipe_target, "field 'gdLv'");
    view = finder.findRequiredView(source, R.id.gd_commit_ll, "field 'gd_commit_ll'");
    target.gd_commit_ll = finder.castView(view, R.id.gd_commit_ll, "field 'gd_commit_ll'");
    view = finder.findRequiredView(source, R.id.gd_edit_ll, "field 'gd_edit_ll'");
    target.gd_edit_ll = finder.castView(view, R.id.gd_edit_ll, "field 'gd_edit_ll'");
    view = finder.findRequiredView(source, R.id.gdcart_delcart, "field 'gdcart_delcart'");
    target.gdcart_delcart = finder.castView(view, R.id.gdcart_delcart, "field 'gdcart_delcart'");
    view = finder.findRequiredView(source, R.id.gdcart_tv_xuanze, "field 'gdcart_tv_xuanze'");
    target.gdcart_tv_xuanze = finder.castView(view, R.id.gdcart_tv_xuanze, "field 'gdcart_tv_xuanze'");
    view = finder.findRequiredView(source, R.id.gdcart_tv_xuanzecount, "field 'gdcart_tv_xuanzecount'");
    target.gdcart_tv_xuanzecount = finder.castView(view, R.id.gdcart_tv_xuanzecount, "field 'gdcart_tv_xuanzecount'");
    view = finder.findRequiredView(source, R.id.gdcart_money, "field 'gdcart_money'");
    target.gdcart_money = finder.castView(view, R.id.gdcart_money, "field 'gdcart_money'");
    view = finder.findRequiredView(source, R.id.gdcart_empty, "field 'gdcart_empty'");
    target.gdcart_empty = finder.castView(view, R.id.gdcart_empty, "field 'gdcart_empty'");
    view = finder.findRequiredView(source, R.id.gdcart_money_count, "field 'gdcart_money_count'");
    target.gdcart_money_count = finder.castView(view, R.id.gdcart_money_count, "field 'gdcart_money_count'");
    // All three buttons route to the same doOnClick, which tells them apart by view id.
    // DebouncingOnClickListener drops clicks that come in quick succession, so a fast double tap
    // runs the delete or close only once.
    view = finder.findRequiredView(source, R.id.gdcart_delete_commit, "method 'doOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.doOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.gdcart_commit, "method 'doOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.doOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.gdcart_empty_btn, "method 'doOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.doOnClick(p0);
        }
      });
  }

  /**
   * Nulls every view field so the activity stops holding its views; the click listeners set in
   * bind are left on the views.
   */
  @Override public void unbind(T target) {
    target.selfTitleBar = null;
    target.loadLayout = null;
    target.swipeToLoadLayout = null;
    target.gdLv = null;
    target.gd_commit_ll = null;
    target.gd_edit_ll = null;
    target.gdcart_delcart = null;
    target.gdcart_tv_xuanze = null;
    target.gdcart_tv_xuanzecount = null;
    target.gdcart_money = null;
    target.gdcart_empty = null;
    target.gdcart_money_count = null;
  }
}
