/*
 * Binds the views of the UpmarketBuyActivity layout to that activity's annotated fields, and sends
 * clicks on two of those views to one handler. bind looks up each id in the source, casts the view
 * to the field's declared type and stores it on the target. unbind sets the same fields back to
 * null, so the target stops holding the views.
 */
package com.norlano.GasApp.activity.upmarket;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlano.GasApp.view.TitleBarView;
import com.norlano.GasApp.view.UnscrollListView;
import com.example.boshenggasstationapp.R;

public class UpmarketBuyActivity$$ViewBinder<T extends UpmarketBuyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws when its id is absent rather than returning null, so a
   * layout missing any of these ids stops binding at that view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = (TitleBarView) finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.upmarketbuy_paylayout, "field 'payLayout'");
    target.payLayout = (LinearLayout) finder.castView(view, R.id.upmarketbuy_paylayout, "field 'payLayout'");
    view = finder.findRequiredView(source, R.id.upmarketbuy_listview, "field 'upmarketbuy_listview'");
    target.upmarketbuy_listview = (UnscrollListView) finder.castView(view, R.id.upmarketbuy_listview, "field 'upmarketbuy_listview'");
    view = finder.findRequiredView(source, R.id.upmarketbuy_money, "field 'upmarketbuy_money'");
    target.upmarketbuy_money = (TextView) finder.castView(view, R.id.upmarketbuy_money, "field 'upmarketbuy_money'");
    view = finder.findRequiredView(source, R.id.upmarketbuy_upim, "field 'upmarketbuy_upim'");
    target.upmarketbuy_upim = (TextView) finder.castView(view, R.id.upmarketbuy_upim, "field 'upmarketbuy_upim'");
    view = finder.findRequiredView(source, R.id.upmarketbuy_paylv, "field 'payLv'");
    target.payLv = (UnscrollListView) finder.castView(view, R.id.upmarketbuy_paylv, "field 'payLv'");
    view = finder.findRequiredView(source, R.id.upmarketbuy_paymore, "field 'payMore' and method 'clickCommit'");
    target.payMore = (LinearLayout) finder.castView(view, R.id.upmarketbuy_paymore, "field 'payMore'");
    // The debouncing listener ignores repeat clicks until the main thread resets it, so a fast
    // double tap calls clickCommit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCommit(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.upmarketbuy_myupim, "field 'upmarketbuy_myupim'");
    target.upmarketbuy_myupim = (TextView) finder.castView(view, R.id.upmarketbuy_myupim, "field 'upmarketbuy_myupim'");
    // The commit button has no field, so only its listener is set here; clickCommit tells the two
    // click sources apart by view id.
    view = finder.findRequiredView(source, R.id.upmarketbuy_commit, "method 'clickCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCommit(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.selfTitleBar = null;
    target.payLayout = null;
    target.upmarketbuy_listview = null;
    target.upmarketbuy_money = null;
    target.upmarketbuy_upim = null;
    target.payLv = null;
    target.payMore = null;
    target.upmarketbuy_myupim = null;
  }
}
