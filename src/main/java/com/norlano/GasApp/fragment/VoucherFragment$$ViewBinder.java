/*
 * Wires the voucher fragment's view fields and its rules click handler from a layout. bind finds
 * each required view by id, casts it to the field's type and stores it on the target, then
 * attaches the click listener. unbind clears those fields again.
 */
package com.norlano.GasApp.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.GasApp.view.LoadingLayout;
import com.example.boshenggasstationapp.R;

public class VoucherFragment$$ViewBinder<T extends com.norlano.GasApp.fragment.VoucherFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = (SwipeToLoadLayout) finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    // The list field is bound to the swipe_target id rather than an id matching its own name.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'voucherLv'");
    target.voucherLv = (ListView) finder.castView(view, R.id.swipe_target, "field 'voucherLv'");
    view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = (LoadingLayout) finder.castView(view, R.id.load_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.voucher_rule_layout, "field 'voucherRuleLayout'");
    target.voucherRuleLayout = (LinearLayout) finder.castView(view, R.id.voucher_rule_layout, "field 'voucherRuleLayout'");
    view = finder.findRequiredView(source, R.id.voucher_rule, "method 'doOnClick'");
    // The debouncing listener drops clicks that come right after a handled one, so a quick double
    // tap opens the rules page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields once the view is gone stops the fragment from keeping references to the
    // old views.
    target.swipeToLoadLayout = null;
    target.voucherLv = null;
    target.loadLayout = null;
    target.voucherRuleLayout = null;
  }
}
