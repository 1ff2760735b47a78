/*
 * Wires each annotated view of VoucherBuyActivity to its field by resource id, so the activity can
 * use them once bind has run. For every field it looks the view up in the source with the Finder
 * and casts it to the field's declared type. The two clickable views, the "more" row and the
 * commit button, both get a debouncing listener that forwards the click to the same clickCommit
 * method, which then branches on the view id. unbind clears every bound field so the target no
 * longer refers to the views.
 */
package com.norlano.GasApp.activity.voucher;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.boshenggasstationapp.R;

public class VoucherBuyActivity$$ViewBinder<T extends VoucherBuyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails binding outright when the id is absent from the layout, and the
    // quoted description names the field and method in that error, so every id below must exist in
    // the inflated layout.
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.load_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.voucherbuy_orderid, "field 'tv_orderId'");
    target.tv_orderId = finder.castView(view, R.id.voucherbuy_orderid, "field 'tv_orderId'");
    view = finder.findRequiredView(source, R.id.voucherbuy_vouchername, "field 'tv_vouchername'");
    target.tv_vouchername = finder.castView(view, R.id.voucherbuy_vouchername, "field 'tv_vouchername'");
    view = finder.findRequiredView(source, R.id.voucherbuy_voucherprice, "field 'tv_voucherprice'");
    target.tv_voucherprice = finder.castView(view, R.id.voucherbuy_voucherprice, "field 'tv_voucherprice'");
    view = finder.findRequiredView(source, R.id.voucherbuy_payprice, "field 'tv_payprice'");
    target.tv_payprice = finder.castView(view, R.id.voucherbuy_payprice, "field 'tv_payprice'");
    view = finder.findRequiredView(source, R.id.voucher_usertel, "field 'tv_usertel'");
    target.tv_usertel = finder.castView(view, R.id.voucher_usertel, "field 'tv_usertel'");
    view = finder.findRequiredView(source, R.id.voucherbuy_saveprice, "field 'voucherbuy_saveprice'");
    target.voucherbuy_saveprice = finder.castView(view, R.id.voucherbuy_saveprice, "field 'voucherbuy_saveprice'");
    view = finder.findRequiredView(source, R.id.voucherbuy_logo, "field 'voucherbuy_logo'");
    target.voucherbuy_logo = finder.castView(view, R.id.voucherbuy_logo, "field 'voucherbuy_logo'");
    view = finder.findRequiredView(source, R.id.voucherbuy_lv, "field 'payLv'");
    target.payLv = finder.castView(view, R.id.voucherbuy_lv, "field 'payLv'");
    // This view serves both as a field and as a click source, so its description names the field
    // and the method clickCommit.
    view = finder.findRequiredView(source, R.id.voucherbuy_paymore, "field 'payMore' and method 'clickCommit'");
    target.payMore = finder.castView(view, R.id.voucherbuy_paymore, "field 'payMore'");
    // DebouncingOnClickListener ignores a repeat click arriving before the previous one is
    // processed, so a quick double tap on the "more" row runs clickCommit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCommit(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.voucherbuy_company, "field 'voucherbuy_company'");
    target.voucherbuy_company = finder.castView(view, R.id.voucherbuy_company, "field 'voucherbuy_company'");
    view = finder.findRequiredView(source, R.id.voucherbuy_validate, "field 'voucherbuy_validate'");
    target.voucherbuy_validate = finder.castView(view, R.id.voucherbuy_validate, "field 'voucherbuy_validate'");
    view = finder.findRequiredView(source, R.id.voucherbuy_commit, "field 'voucherbuy_commit' and method 'clickCommit'");
    target.voucherbuy_commit = finder.castView(view, R.id.voucherbuy_commit, "field 'voucherbuy_commit'");
    // Uses the same debouncing as the "more" row, so a double tap on the commit button does not
    // start two payment requests through clickCommit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCommit(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.selfTitleBar = null;
    target.loadLayout = null;
    target.tv_orderId = null;
    target.tv_vouchername = null;
    target.tv_voucherprice = null;
    target.tv_payprice = null;
    target.tv_usertel = null;
    target.voucherbuy_saveprice = null;
    target.voucherbuy_logo = null;
    target.payLv = null;
    target.payMore = null;
    target.voucherbuy_company = null;
    target.voucherbuy_validate = null;
    target.voucherbuy_commit = null;
  }
}
